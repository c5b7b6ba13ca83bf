/*
 * Shows the localized retry string as Material 3 text, callable only with a RowScope receiver such
 * as a Button's content.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import ae.gov.bririnia.salahtimingapp.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
private fun RowScope.RetryLabel() {
    Text(text = stringResource(R.string.retry))
}
