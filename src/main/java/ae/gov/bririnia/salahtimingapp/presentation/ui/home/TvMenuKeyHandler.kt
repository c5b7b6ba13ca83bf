package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import ae.gov.bririnia.salahtimingapp.presentation.utils.DeviceType
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent

/**
 * On TV, any key event shows the menu and bumps its visibility trigger.
 * Returning `false` leaves the event unconsumed.
 */
private class TvMenuKeyHandler(
    private val deviceType: DeviceType,
    private val isMenuVisible: MutableState<Boolean>,
    private val menuVisibilityTrigger: MutableIntState
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Non-TV devices ignore keys entirely.
        if (deviceType == DeviceType.TV) {
            if (!isMenuVisible.value) isMenuVisible.value = true
            // Incremented on every key, even when the menu is already shown, so anything observing
            // it reacts to each press.
            menuVisibilityTrigger.intValue++
        }
        return false
    }
}
