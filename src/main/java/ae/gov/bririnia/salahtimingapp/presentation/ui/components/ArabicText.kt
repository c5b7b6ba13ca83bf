package ae.gov.bririnia.salahtimingapp.presentation.ui.components

import ae.gov.bririnia.salahtimingapp.core.utils.LocaleManager
import ae.gov.bririnia.salahtimingapp.presentation.theme.arabicFontFamily
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection

/**
 * Font falls back to arabicFontFamily only when the style sets none. Direction always follows
 * LocaleManager.isRTL(), replacing any textDirection in the style. A null autoSize disables
 * auto-sizing.
 */
@Composable
fun ArabicText(
    text: String,
    modifier: Modifier = Modifier,
    autoSize: TextAutoSize? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle.Default
) {
    BasicText(
        text = text,
        modifier = modifier,
        style = style.copy(
            fontFamily = style.fontFamily ?: arabicFontFamily,
            textDirection = if (LocaleManager.isRTL())
                TextDirection.Rtl
            else
                TextDirection.Ltr
        ),
        maxLines = maxLines,
        autoSize = autoSize
    )
}
