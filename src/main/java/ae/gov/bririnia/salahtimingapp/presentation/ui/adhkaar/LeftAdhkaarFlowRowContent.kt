package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Lays the tasbeeh items out in a full-width FlowRow that wraps to a new line when the width runs
 * out.
 */
internal class LeftAdhkaarFlowRowContent(
    private val maxHeight: Float,
    private val tasbeehItems: List<String>,
    private val maxWidth: Float,
    private val isLandscape: Boolean,
    private val isRtl: Boolean,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    sourceInformation(p1, "C317@13627L428,314@13463L592:AdhkaarScreen.kt#ycl6ok")
    // The body is skipped only when p2's low two bits equal 2 and the composer is skipping.
    if ((p2 and 3) != 2 || !p1.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(625979176, p2, -1, "ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.LeftAdhkaar.<anonymous>.<anonymous> (AdhkaarScreen.kt:314)")
      }

      // The gap between wrapped rows is 1% of maxHeight, read as dp. For example, a maxHeight of
      // 800 gives 8 dp.
      FlowRow (
      modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(
      Dp(maxHeight * 0.01f)
      ), content = 
      rememberComposableLambda(-825821363, true, 
      LeftAdhkaarDikharItems(tasbeehItems = tasbeehItems, maxWidth = maxWidth, maxHeight = maxHeight, isLandscape = isLandscape, isRtl = isRtl)
      ) as @Composable FlowRowScope.() -> Unit,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }else {
      p1.skipToGroupEnd()
    }
  }
}
