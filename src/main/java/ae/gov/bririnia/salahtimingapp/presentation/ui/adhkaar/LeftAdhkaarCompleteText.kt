package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.TealBlue
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Single line of adhkaar_then_complete in semibold TealBlue, with verticalPadding dp above and
 * below.
 */
internal class LeftAdhkaarCompleteText(
    private val verticalPadding: Float,
    private val bodyMinFontSize: TextUnit,
    private val bodyMaxFontSize: TextUnit,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    sourceInformation(p1, "C334@14269L46,332@14161L517:AdhkaarScreen.kt#ycl6ok")
    // The body is skipped only when p2's low two bits equal 2 and the composer is skipping.
    if ((p2 and 3) != 2 || !p1.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1197027167, p2, -1, "ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.LeftAdhkaar.<anonymous>.<anonymous> (AdhkaarScreen.kt:332)")
      }

      // Auto-size steps the font down from bodyMaxFontSize toward bodyMinFontSize to fit one line.
      // The minimum must not exceed the maximum.
      ArabicText(value = stringResource(R.string.adhkaar_then_complete), modifier = Modifier.padding(vertical = Dp(verticalPadding)),
      autoSize =
      TextAutoSize.StepBased(minFontSize = bodyMinFontSize, maxFontSize = bodyMaxFontSize),
      maxLines = 1,
      style =
      TextStyle(
    color = TealBlue,
    fontWeight = FontWeight.SemiBold,),
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }else {
      p1.skipToGroupEnd()
    }
  }
}
