@file:JvmName("FocusUtilsKt")

package ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

/**
 * Remembers a FocusRequester that auto-focuses when [triggerCondition] becomes true.
 *
 * Example:
 * val focusRequester = rememberAutoFocus(visible)
 * Button(modifier = Modifier.focusRequester(focusRequester)) { ... }
 */
@Composable
fun rememberAutoFocus(triggerCondition: Boolean): FocusRequester {
    val focusRequester = remember { FocusRequester() }

    // Keyed on the flag, so it runs again only when the flag changes. A change to false requests
    // nothing.
    LaunchedEffect(triggerCondition) {
        if (triggerCondition) {
            // The requester must already be attached to a node.
            focusRequester.requestFocus()
        }
    }

    return focusRequester
}
