/*
 * Renders a list of strings as a column of bulleted rows, each a bullet glyph followed by the item
 * text. Both texts auto-size between a minimum and a maximum font size derived from the given
 * width and height. The layout direction is forced from isRtl through a composition local so that
 * the rows mirror to match.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.components

import ae.gov.bririnia.salahtimingapp.presentation.theme.appBlack
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp

@Composable
internal fun TextWithSmallBullets(items: List<String>, width: Dp, height: Dp, isTablet: Boolean = true, isRtl: Boolean) {
    val layout = if (isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr
    val alignment = if (isRtl) TextAlign.End else TextAlign.Start

    // Font sizes scale with the average of the two dimensions
    val factor = if (isTablet) 1.02f else 1.25f
    val base = (width + height) / 2f
    // For a phone at 400dp by 800dp, base is 600, so the maximum is 600 × 0.021 × 1.25 = 15.75sp
    // and the minimum is 11.25sp.
    val maxSize = (base * 0.021f * factor).value.sp
    val minSize = (base * 0.015f * factor).value.sp
    // Spacing depends on width only: at 400dp, each row gets 2dp of vertical padding and the
    // bullet gets 3.2dp of end padding.
    val gap = (width * 0.005f)
    val bulletPadding = (width * 0.008f)

    // Under the overridden direction, the Row places the bullet on the right when isRtl is true.
    CompositionLocalProvider(
        LocalLayoutDirection provides layout,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // An empty list produces an empty column.
            items.forEach { item ->

                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = gap)) {

                    // Top alignment keeps the bullet beside the first line when a long item wraps.
                    ArabicText(
                        text = "•",
                        modifier = Modifier
                            .padding(end = bulletPadding)
                            .align(Alignment.Top),
                        autoSize = TextAutoSize.StepBased(minSize, maxSize),
                        maxLines = 1,
                        style = TextStyle(color = appBlack, textAlign = alignment),
                    )

                    // A weight of 1f gives the item all width left after the bullet, so it wraps
                    // instead of pushing the bullet out.
                    ArabicText(
                        text = item,
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = appBlack,
                            textAlign = alignment,
                            fontWeight = FontWeight.SemiBold
                        ),
                        autoSize = TextAutoSize.StepBased(minSize, maxSize)
                    )
                }
            }
        }
    }
}
