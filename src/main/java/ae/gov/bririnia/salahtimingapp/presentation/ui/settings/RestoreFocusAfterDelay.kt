/*
 * After a 300 ms pause, focuses the remembered option if one is stored; otherwise it focuses the
 * azan requester, or the city requester when the selected location source is Others.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings

import ae.gov.bririnia.salahtimingapp.core.config.LocationConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.LocationSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun restoreFocusAfterDelay(
    azanFocusRequester: FocusRequester,
    cityFocusRequester: FocusRequester,
    lastOpenedOption: MutableState<FocusRequester?>
) {
    delay(300)
    if (lastOpenedOption.value != null) {
        lastOpenedOption.value?.requestFocus()
        // Clearing the stored option means it gets focus only once, so the next call falls back to
        // the location-based choice.
        lastOpenedOption.value = null
    } else {
        if (LocationConfiguration.SELECTED_LOCATION != LocationSource.Others) {
            azanFocusRequester.requestFocus()
        } else {
            cityFocusRequester.requestFocus()
        }
    }
}
