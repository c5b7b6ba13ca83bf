/*
 * Renders the display-mode settings panel: localized mode labels are built on each composition and
 * shown as radio items inside a SettingsPanel, and a selection is reported back as the label
 * string itself. The caller owns the selected value; this composable keeps no state beyond the
 * focus requester tied to visible. Both the Done button and the panel's own close path call
 * onClose.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.DoneButton
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.PanelHeader
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.SettingsPanel
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.SettingsRadioItem
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.rememberAutoFocus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Display-mode selection panel: a radio list (Light / Dark / Auto) followed by a Done button.
 * Selecting an item reports it through [onModeSelected].
 */
@Composable
fun DisplayModeSelectionPanel(
    visible: Boolean,
    selectedMode: String,
    onModeSelected: (String) -> Unit,
    onClose: () -> Unit,
    panelWidth: Dp,
    isTV: Boolean,
) {
    // These labels double as the values passed to onModeSelected, so selectedMode must hold the
    // same localized string; a value matching none of them leaves every item unselected.
    val displayModes = listOf(
        stringResource(R.string.light_mode),
        stringResource(R.string.dark_mode),
        stringResource(R.string.auto_mode)
    )
    // The requester is keyed on visible and attached only to the first radio item below.
    val firstRequester = rememberAutoFocus(visible)

    SettingsPanel(visible = visible, onClose = onClose, panelWidth = panelWidth) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            PanelHeader(text = stringResource(R.string.interface_label))
            Spacer(modifier = Modifier.height(12.dp))
            // List order sets which item gets focus: index 0, the light_mode label, receives the
            // requester.
            displayModes.forEachIndexed { index, mode ->
                SettingsRadioItem(
                    label = mode,
                    isSelected = mode == selectedMode,
                    onClick = { onModeSelected(mode) },
                    // Autofocus on the first radio item, not on Done.
                    modifier = if (index == 0) Modifier.focusRequester(firstRequester) else Modifier,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Uses the same onClose as the panel, so Done and the panel's close path behave alike;
            // the focus line is drawn only when isTV is true.
            DoneButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.End),
                showFocusLine = isTV,
            )
        }
    }
}
