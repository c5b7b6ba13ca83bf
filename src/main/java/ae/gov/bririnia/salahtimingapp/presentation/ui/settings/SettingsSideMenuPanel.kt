/*
 * Draws the settings side panel as a column of option rows on an AppWhite background; each row
 * stores its own focus requester in lastOpenedOption and sets a caller-owned flag to true so the
 * caller can open the matching sub-panel. On entry, a one-time effect moves focus to the option
 * opened last, or else to the first option shown. Which rows appear depends on the location source
 * and on isTv. The corner rounding and the close strip switch sides with isRtl, and both the done
 * button and the strip call onClose.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.core.config.LocationConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.LocationSource
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.Charcoal
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.DoneButton
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Declared as an extension on AnimatedVisibilityScope, so it can only be called inside that
 * scope's content, though the body uses no member of the scope.
 */
@Composable
fun AnimatedVisibilityScope.SettingsSideMenuPanel(
    isRtl: Boolean,
    panelWidth: Dp,
    azanFocusRequester: FocusRequester,
    cityFocusRequester: FocusRequester,
    lastOpenedOption: MutableState<FocusRequester?>,
    onClose: () -> Unit,
    volumeFocusRequester: FocusRequester,
    isTv: Boolean,
    orientationFocusRequester: FocusRequester,
    showCitySelection: MutableState<Boolean>,
    showAzanSelection: MutableState<Boolean>,
    showVolumePanel: MutableState<Boolean>,
    showOrientation: MutableState<Boolean>,
) {
    // Move focus back to the last opened option, or to the first one shown
    LaunchedEffect(Unit) {
        (lastOpenedOption.value
            ?: if (LocationConfiguration.SELECTED_LOCATION == LocationSource.Others) {
                // This fallback uses the same test as the city row below, so focus only goes to
                // the city requester when that row, which attaches it, is shown.
                cityFocusRequester
            } else {
                // The adhan row is always shown, so its requester is the fallback in every other
                // case.
                azanFocusRequester
            }).requestFocus()
    }
    // Rounds one pair of corners by 16 dp and leaves the other pair square; isRtl chooses whether
    // the start corners or the end corners are rounded.
    val panelShape = if (isRtl) {
        RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 0.dp,
            bottomEnd = 0.dp,
            bottomStart = 16.dp
        )
    } else {
        RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 16.dp,
            bottomEnd = 16.dp,
            bottomStart = 0.dp
        )
    }

    // Fills the full height at the given panelWidth, and the background is drawn in panelShape, so
    // the rounded corners show.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(panelWidth)
            .background(AppWhite, shape = panelShape),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.settings),
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                color = Charcoal,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
            )
            // The area picker is offered only when the location source is Others.
            if (LocationConfiguration.SELECTED_LOCATION == LocationSource.Others) {
                SettingsOption(
                    icon = R.drawable.ic_location, title = stringResource(
                        R.string.select_area
                    ),
                    onClick = remember {
                        {
                            // Recording this row before the flag opens its sub-panel means that
                            // when this panel is composed again, the launched effect puts focus
                            // back here.
                            lastOpenedOption.value = cityFocusRequester
                            showCitySelection.value = true
                        }
                    },
                    modifier = Modifier.focusRequester(cityFocusRequester),
                )
            }
            SettingsOption(
                icon = R.drawable.ic_toggle, title = stringResource(
                    R.string.enable_disable_adhan
                ), onClick = remember {
                    {
                        lastOpenedOption.value = azanFocusRequester
                        showAzanSelection.value = true
                    }
                },
                modifier = Modifier.focusRequester(azanFocusRequester),
            )

            SettingsOption(
                icon = R.drawable.ic_volume, title = stringResource(
                    R.string.volume_adjustment
                ), onClick = remember {
                    {
                        // The volume row follows the same pattern: record the requester, then
                        // raise the caller's visibility flag.
                        lastOpenedOption.value = volumeFocusRequester
                        showVolumePanel.value = true
                    }
                },
                modifier = Modifier.focusRequester(volumeFocusRequester),
            )

            // The orientation row, and with it the attachment of orientationFocusRequester, exists
            // only when isTv is true.
            if (isTv) {
                SettingsOption(
                    icon = R.drawable.ic_orientation, title = stringResource(
                        R.string.device_orientation
                    ), onClick = remember {
                        {
                            lastOpenedOption.value = orientationFocusRequester
                            showOrientation.value = true
                        }
                    },
                    modifier = Modifier.focusRequester(orientationFocusRequester),
                )
            }
            // Aligned to the start like the rows; the focus line is only drawn on TV, where focus
            // is moved with a remote rather than by touch.
            DoneButton(onClose, modifier = Modifier.align(Alignment.Start), showFocusLine = isTv)
        }
        // Thin strip along the inner edge that closes the panel when clicked
        val verticalMarkerModifier = Modifier
            .align(
                if (isRtl) {
                    // Puts the strip at the start edge when isRtl is true, the same side whose
                    // corners are rounded.
                    Alignment.TopStart
                } else {
                    // Puts the strip at the end edge otherwise, also the rounded side.
                    Alignment.TopEnd
                }
            )
            .width(4.dp)
            .fillMaxHeight()
        // Placed after the Column in the same Box, so this 4 dp strip is drawn on top of the
        // column's edge and catches clicks there; remember is keyed on onClose, so a new close
        // callback replaces the stored one.
        Box(
            modifier = verticalMarkerModifier
                .clickable(
                    onClick = remember(onClose) { onClose }
                ),
        )

    }
}
