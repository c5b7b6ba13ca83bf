package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier

/**
 * Composable body that fills the available space with BoxWithConstraints and passes its fixed
 * sizes and both shared state holders on to AdhkaarScreenBoxContent.
 */
internal class AdhkaarScreenBoxLambda(
    private val isLandscape: Boolean,
    private val isPhone: Boolean,
    private val buttonSize: Float,
    private val iconSize: Float,
    private val isSettingsOpenDelegate: MutableState<Boolean>,
    private val showArabicDelegate: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    sourceInformation(p1, "C127@5209L6693,124@5092L6810:AdhkaarScreen.kt#ycl6ok")
    // The body is skipped only when p2's low two bits equal 2 and the composer is skipping;
    // skipToGroupEnd then keeps the earlier output.
    if ((p2 and 3) != 2 || !p1.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1792799905, p2, -1, "ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.AdhkaarScreen.<anonymous>.<anonymous>.<anonymous> (AdhkaarScreen.kt:124)")
      }

      BoxWithConstraints (modifier = Modifier.fillMaxSize(), content = 
      rememberComposableLambda(582302005, true, 
      AdhkaarScreenBoxContent(isLandscape = isLandscape, isPhone = isPhone, buttonSize = buttonSize, iconSize = iconSize, isSettingsOpen = isSettingsOpenDelegate, showArabic = showArabicDelegate)
      ) as @Composable BoxWithConstraintsScope.() -> Unit,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }else {
      p1.skipToGroupEnd()
    }
  }
}
