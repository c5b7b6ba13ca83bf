/*
 * Renders a fixed-width, rounded Material 3 button labelled with the localized "done" string that
 * calls the caller's onClick. It keeps its own focus flag, fed by onFocusChanged, and uses it to
 * pick the background colour. An optional external FocusRequester lets a parent move focus onto
 * the button.
 */
@file:JvmName("DoneButtonKt")

package ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.appWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.darkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.darkGrey
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * "Done" button
 * • Fixed width (120 dp).
 * • Dark-brown background with white text.
 * • Dimmed grey background while unfocused when [showFocusLine] is true.
 */
@Composable
fun DoneButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    externalFocusRequester: FocusRequester? = null,
    showFocusLine: Boolean = false
) {
    // Starts false, so with showFocusLine on, the button first draws dimmed until focus actually
    // arrives.
    var focused by remember { mutableStateOf(false) }

    // The requester is attached only when one is supplied; a null externalFocusRequester appends a
    // plain Modifier, which leaves the chain unchanged.
    Button(
        onClick = onClick,
        modifier = modifier
            .width(120.dp)
            .onFocusChanged { focused = it.isFocused }
            .then(
                externalFocusRequester?.let { Modifier.focusRequester(it) }
                    ?: Modifier
            ),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = when {
                // For example, showFocusLine = true and focused = false gives grey at 40% alpha;
                // focusing the button, or passing showFocusLine = false, gives dark brown.
                showFocusLine && !focused -> darkGrey.copy(alpha = 0.4f) // dim when line ON & unfocused
                else -> darkBrown                                        // normal dark-brown
            },
            contentColor = appWhite

        )
    ) {
        // The 4 dp vertical padding adds to the button's own content padding, which makes it
        // taller.
        Text(
            stringResource(R.string.done),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.SemiBold
            ),
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
}
