/*
 * Shows a settings panel where the user turns the adhan on or off for each of five prayers.
 * AzanSelectionPanel pairs each prayer label with its enabled flag and toggle callback, then
 * renders one PrayerAzanItem per pair inside a scrollable SettingsPanel, followed by a Done button
 * that calls onClose. No toggle state is kept here: flags come in and new values go out through
 * the callbacks, so a switch only changes once the caller passes back the updated flag.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.core.utils.LocaleManager
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkGrey
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.DoneButton
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.PanelHeader
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.SettingsPanel
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.rememberAutoFocus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * isTV is used only to decide whether the Done button shows its focus line.
 */
@Composable
fun AzanSelectionPanel(
    isVisible: Boolean,
    isFajrEnabled: Boolean,
    isDhuhrEnabled: Boolean,
    isAsrEnabled: Boolean,
    isMaghribEnabled: Boolean,
    isIshaEnabled: Boolean,
    onFajrToggle: (Boolean) -> Unit,
    onDhuhrToggle: (Boolean) -> Unit,
    onAsrToggle: (Boolean) -> Unit,
    onMaghribToggle: (Boolean) -> Unit,
    onIshaToggle: (Boolean) -> Unit,
    onClose: () -> Unit,
    panelWidth: Dp,
    isTV: Boolean
) {
    // List order sets both display order and focus: index 0, Fajr, is the row that receives the
    // auto-focus requester.
    val prayers = listOf(
        stringResource(R.string.prayer_fajr) to Pair(isFajrEnabled, onFajrToggle),
        stringResource(R.string.prayer_zuhr) to Pair(isDhuhrEnabled, onDhuhrToggle),
        stringResource(R.string.prayer_asr) to Pair(isAsrEnabled, onAsrToggle),
        stringResource(R.string.prayer_maghrib) to Pair(isMaghribEnabled, onMaghribToggle),
        stringResource(R.string.prayer_isha) to Pair(isIshaEnabled, onIshaToggle)
    )


    // The scroll position is remembered across recompositions, so toggling a switch does not jump
    // the list back to the top.
    val scrollState = rememberScrollState()
    // The requester is keyed on isVisible, and it is attached only to the first prayer row below.
    val focusRequester = rememberAutoFocus(isVisible)

    // The panel's visibility and close handling are delegated to SettingsPanel, and the Done
    // button reuses the same onClose.
    SettingsPanel(
        visible = isVisible,
        onClose = onClose,
        panelWidth = panelWidth
    ) {
        // Rows scroll inside the panel's height when they don't fit.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            PanelHeader(text = stringResource(R.string.enable_disable_adhan))

            // Together with the Column's 4.dp spacing, this leaves a 16.dp gap between the header
            // and the first row.
            Spacer(modifier = Modifier.height(12.dp))

            // Only the first item receives the auto-focus requester
            prayers.forEachIndexed { index, (name, state) ->
                PrayerAzanItem(
                    prayerName = name,
                    isEnabled = state.first,
                    onToggle = state.second,
                    modifier = if (index == 0) {
                        // This attaches the requester ahead of clickable() in PrayerAzanItem, so
                        // it targets the row's focus stop.
                        Modifier.focusRequester(focusRequester)
                    } else {
                        // Rows after the first pass a bare Modifier, so there is a single focus
                        // target on open.
                        Modifier
                    }
                )
            }

            // Together with the 4.dp spacing, this leaves a 12.dp gap above the Done button.
            Spacer(modifier = Modifier.height(8.dp))

            // Alignment.End places the button at the trailing edge of the Column's own layout
            // direction.
            DoneButton(
                onClick = onClose,
                showFocusLine = isTV,
                modifier = Modifier.align(Alignment.End)
            )
        }
    }
}

/**
 * Both the whole row and the Switch toggle the setting. A row click sends the negated flag, so
 * when isEnabled is false, clicking calls onToggle(true). The Switch sends its new checked value.
 */
@Composable
fun PrayerAzanItem(
    prayerName: String,
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The row highlights while it or a child such as the Switch holds focus, because hasFocus also
    // covers descendants.
    var isFocused by remember { mutableStateOf(false) }

    // The direction is read from LocaleManager on every recomposition, so in RTL locales the name
    // and switch swap sides.
    val direction = if (LocaleManager.isRTL()) LayoutDirection.Rtl else LayoutDirection.Ltr

    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        // Modifier order matters here. The background comes before the padding, so it fills the
        // whole row. The caller's modifier and onFocusChanged sit ahead of clickable(), whose focus
        // node is the row's one stop, so the focus requester and the focus listener both target it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = if (isFocused) DarkBrown.copy(0.3f) else AppWhite,
                    shape = RoundedCornerShape(12.dp)
                )
                .then(modifier)
                .onFocusChanged { isFocused = it.hasFocus }
                .clickable { onToggle(!isEnabled) }
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) lets a long name take the free width instead of pushing the Switch off
            // the row.
            Text(
                text = prayerName,
                modifier = Modifier.weight(1f),
                color = DarkGrey,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge
            )

            // The track is DarkBrown when on and translucent grey when off, while the thumb stays
            // white in both states.
            Switch(
                checked = isEnabled,
                onCheckedChange = onToggle,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppWhite,
                    checkedTrackColor = DarkBrown,
                    uncheckedThumbColor = AppWhite,
                    uncheckedTrackColor = DarkGrey.copy(alpha = 0.3f)
                )
            )
        }
    }
}
