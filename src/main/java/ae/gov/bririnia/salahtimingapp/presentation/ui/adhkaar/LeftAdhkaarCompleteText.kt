/*
 * Shows the adhkaar_then_complete string as one line of teal, semi-bold Arabic-capable text whose
 * font size steps between the two given bounds.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.TealBlue
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Composable
internal fun LeftAdhkaarCompleteText(
    verticalPadding: Float,
    bodyMinFontSize: TextUnit,
    bodyMaxFontSize: TextUnit,
) {
      // verticalPadding is a plain Float wrapped straight into Dp, so callers supply dp units;
      // auto-size picks the largest step up to bodyMaxFontSize that still fits the single allowed
      // line, never going below bodyMinFontSize.
      ArabicText(text = stringResource(R.string.adhkaar_then_complete), modifier = Modifier.padding(vertical = Dp(verticalPadding)),
      autoSize =
      TextAutoSize.StepBased(minFontSize = bodyMinFontSize, maxFontSize = bodyMaxFontSize),
      maxLines = 1,
      style =
      TextStyle(
    color = TealBlue,
    fontWeight = FontWeight.SemiBold,),
      )
}
