/*
 * Shows a settings panel where the user sets a volume between 0 and 1, shown as a whole
 * percentage, and then closes the panel with a Done button. The volume is held by the caller: the
 * slider displays currentVolume and reports each change through onVolumeChange, and neither the
 * slider nor the key handler shows a new value until the caller passes it back. Two focus
 * requesters link the parts: one ties the slider's focus to visibility, and the other lets the
 * slider's key handler move focus to the Done button. Left and right keys change the value in
 * steps of a tenth, following the layout direction.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.darkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.darkGrey
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.DoneButton
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.PanelHeader
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.SettingsPanel
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.rememberAutoFocus
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import kotlin.math.roundToInt

@Composable
fun VolumeAdjustmentPanel(
    visible: Boolean,
    currentVolume: Float,
    onVolumeChange: (Float) -> Unit,
    onClose: () -> Unit,
    panelWidth: Dp,
    isTV: Boolean,
) {
    val sliderFocusRequester = rememberAutoFocus(visible)
    // Remembered so the slider's key handler and the DoneButton share one requester across
    // recompositions.
    val buttonFocusRequester = remember { FocusRequester() }
    // The slider runs right to left in RTL, so its 100% end is on the left.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Both the panel's own close path and the Done button call the same onClose.
    SettingsPanel(visible = visible, onClose = onClose, panelWidth = panelWidth) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            PanelHeader(text = stringResource(id = R.string.volume_adjustment))

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // toInt truncates, so 0.299f shows as 29% rather than 30%.
                Text(
                    text = "${(currentVolume * 100).toInt()}%",
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                    color = darkBrown,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )

                // Slider's default range is 0f to 1f, which matches the tenth steps and the 0% and
                // 100% labels below.
                Slider(
                    value = currentVolume,
                    onValueChange = onVolumeChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .focusRequester(sliderFocusRequester)
                        // Down / next moves focus from the slider to the Done button
                        .onPreviewKeyEvent {
                            // Returning true consumes the key so the slider never handles it.
                            // Material3's Slider takes no D-pad keys, so left and right move the
                            // value a tenth towards the key's side here; other keys fall through.
                            if (it.key == Key.DirectionDown || it.key == Key.NavigateNext) {
                                buttonFocusRequester.requestFocus()
                                true
                            } else if (it.key == Key.DirectionLeft || it.key == Key.DirectionRight) {
                                // up is true for Right in LTR and for Left in RTL, so the key
                                // pointing at the 100% end always raises the volume.
                                val up = (it.key == Key.DirectionRight) != isRtl
                                // The value first snaps to the nearest tenth and then steps once,
                                // clamped to 0..10 tenths; for example, 0.34 becomes 3.4, rounds
                                // to 3, rises to 4 and gives 0.4, while 1.0 with up stays at 10
                                // and gives 1.0. Only KeyDown changes the value, so one press
                                // makes one step.
                                if (it.type == KeyEventType.KeyDown) onVolumeChange(((currentVolume * 10).roundToInt() + if (up) 1 else -1).coerceIn(0, 10) / 10f)
                                // KeyUp and repeat events for left and right are also consumed,
                                // even when they change nothing.
                                true
                            } else false
                        },
                    colors = SliderDefaults.colors(
                        thumbColor = darkBrown,
                        activeTrackColor = darkBrown,
                        inactiveTrackColor = darkGrey.copy(alpha = 0.2f)
                    )
                )

                // SpaceBetween puts the labels at the row's two ends, and the row mirrors in RTL
                // just like the slider.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text("0%", style = MaterialTheme.typography.bodyMedium, color = darkGrey.copy(alpha = 0.6f))
                    Text("100%", style = MaterialTheme.typography.bodyMedium, color = darkGrey.copy(alpha = 0.6f))
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Aligned to the end edge. The focus line is shown only when isTV is true.
            DoneButton(onClick = onClose, modifier = Modifier.align(Alignment.End), externalFocusRequester = buttonFocusRequester, showFocusLine = isTV)
        }
    }
}
