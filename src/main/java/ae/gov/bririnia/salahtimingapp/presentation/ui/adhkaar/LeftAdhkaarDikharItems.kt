/*
 * Emits one DikharCount card per tasbeeh entry, in list order, each labelled with the same
 * adhkaar_count_33 string.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.components.DikharCount
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

@Composable
internal fun LeftAdhkaarDikharItems(
    tasbeehItems: List<String>,
    maxWidth: Float,
    maxHeight: Float,
    isLandscape: Boolean,
    isRtl: Boolean,
) {
      // An empty list emits nothing; the Float sizes are wrapped into Dp unchanged for every card.
      for (tasbeehItem in tasbeehItems) {
        DikharCount(count = stringResource(R.string.adhkaar_count_33), text = tasbeehItem, cardSize = Dp(maxWidth), cardRadius = Dp(maxHeight), isPhone = isLandscape, isArabic = isRtl)
      }
}
