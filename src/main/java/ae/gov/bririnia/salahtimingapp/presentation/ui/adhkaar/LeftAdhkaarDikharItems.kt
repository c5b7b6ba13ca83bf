package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.components.DikharCount
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

/**
 * Emits one DikharCount per tasbeeh item inside a FlowRow. An empty list emits nothing.
 */
internal class LeftAdhkaarDikharItems(
    private val tasbeehItems: List<String>,
    private val maxWidth: Float,
    private val maxHeight: Float,
    private val isLandscape: Boolean,
    private val isRtl: Boolean,
) : Function3<FlowRowScope, Composer, Int, Unit> {
  override fun invoke(
    p1: FlowRowScope,
    p2: Composer,
    p3: Int,
  ) {
    sourceInformation(p2, "C*320@13741L41,319@13696L327:AdhkaarScreen.kt#ycl6ok")
    // The body is skipped only when p3 masked with 0x11 equals 16 and the composer is skipping.
    if ((p3 and 0x11) != 16 || !p2.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-825821363, p3, -1, "ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.LeftAdhkaar.<anonymous>.<anonymous>.<anonymous> (AdhkaarScreen.kt:318)")
      }

      for (tasbeehItem in tasbeehItems) {
        // Every item shows the same adhkaar_count_33 text; only the title changes.
        DikharCount(countText = stringResource(R.string.adhkaar_count_33), title = tasbeehItem, maxWidth = Dp(maxWidth), maxHeight = Dp(maxHeight), isLandscape = isLandscape, isRtl = isRtl)
      }

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }else {
      p2.skipToGroupEnd()
    }
  }
}
