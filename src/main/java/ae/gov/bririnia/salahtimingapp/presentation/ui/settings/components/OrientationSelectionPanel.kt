/*
 * Shows a settings panel where the user picks one of three screen orientations from radio rows and
 * closes it with a Done button. The caller owns the state: the current choice comes in as an enum
 * constant's name, and each row click only reports its own constant's name back. The orientation
 * list fixes both the row order and the index used for focus. One row gets the focus requester
 * from rememberAutoFocus, keyed on visibility.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.DoneButton
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.PanelHeader
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.SettingsPanel
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.SettingsRadioItem
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.rememberAutoFocus
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun OrientationSelectionPanel(
    isVisible:         Boolean,
    selectedOrientation: String,
    onOrientationSelected: (String) -> Unit,
    onClose:           () -> Unit,
    panelWidth:        Dp,
    isTV:              Boolean
) {
    val orientations = listOf(
        ScreenOrientation.LANDSCAPE,
        ScreenOrientation.PORTRAIT_UP,
        ScreenOrientation.PORTRAIT_DOWN
    )

    val focusOnSelected = rememberAutoFocus(isVisible)
    // indexOfFirst gives -1 when the stored name matches no constant, for example an empty or
    // unknown string. coerceAtLeast(0) turns that into 0, so the LANDSCAPE row still takes the
    // focus requester.
    val selectedIndex = orientations.indexOfFirst {
        it.name == selectedOrientation
    }.coerceAtLeast(0)

    SettingsPanel(
        visible      = isVisible,
        onClose      = onClose,
        panelWidth   = panelWidth
    ) {
        Column(
            modifier            = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            PanelHeader(text = stringResource(R.string.device_orientation))
            Spacer(Modifier.height(12.dp))

            orientations.forEachIndexed { index, orientation ->
                val isSelected = orientation.name == selectedOrientation
                // Only the row at selectedIndex carries the focus requester; every other row gets
                // a plain Modifier.
                SettingsRadioItem(
                    label    = stringResource(orientation.labelRes),
                    isSelected = isSelected,
                    onClick  = { onOrientationSelected(orientation.name) },
                    modifier = if (index == selectedIndex)
                        Modifier.focusRequester(focusOnSelected)
                    else Modifier
                )
            }

            Spacer(Modifier.height(8.dp))
            // Done only calls onClose, because each click has already reported its choice; the
            // focus line is shown only on TV.
            DoneButton(
                onClick       = onClose,
                modifier      = Modifier.align(Alignment.End),
                showFocusLine = isTV
            )
        }
    }
}
