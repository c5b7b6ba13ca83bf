/*
 * Places the cards from LeftAdhkaarDikharItems in a full-width FlowRow, which starts a new row
 * whenever the next card no longer fits the remaining width.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun LeftAdhkaarFlowRowContent(
    maxHeight: Float,
    tasbeehItems: List<String>,
    maxWidth: Float,
    isLandscape: Boolean,
    isRtl: Boolean,
) {
      // The gap between rows is 1% of maxHeight, e.g. 800 gives Dp(8); horizontal spacing keeps
      // the FlowRow default.
      FlowRow (
      modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(
      Dp(maxHeight * 0.01f)
      ), content = {
      LeftAdhkaarDikharItems(tasbeehItems = tasbeehItems, maxWidth = maxWidth, maxHeight = maxHeight, isLandscape = isLandscape, isRtl = isRtl)
      },
      )
}
