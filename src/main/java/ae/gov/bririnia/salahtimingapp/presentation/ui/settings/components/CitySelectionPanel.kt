/*
 * Shows a side panel where the user picks an emirate and then one of its cities, and hands the
 * chosen city back only when Done is pressed. The public composable holds the selections, the
 * expanded flags and the focus requesters, and passes them to two private dropdowns that report
 * clicks back through callbacks. Three effects drive it: showing the panel calls onLoad and
 * collapses both lists, a new emirate list or current city resets the city and may preselect the
 * emirate, and a finished load moves focus to the emirate header.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.Emirate
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkGrey
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.DoneButton
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.PanelHeader
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common.SettingsPanel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Side panel for selecting emirate and city for prayer time calculations.
 * Features two-tier dropdown selection (emirate -> city) with automatic data loading.
 * 
 * Key features:
 * - Hierarchical selection (emirate first, then city)
 * - Auto-selection of current city's emirate on load
 * - Focus management for keyboard/D-pad navigation
 * - Loading and error state handling
 * - Selection is passed on when the "Done" button is clicked
 * 
 * The component automatically syncs with currentCity from state and preselects
 * its emirate when data loads. Focus returns to emirate dropdown for D-pad users.
 * 
 * @param isVisible Whether the panel is visible
 * @param state Loading state, emirate list, current city, and error state
 * @param onLoad Trigger data loading when panel becomes visible
 * @param onCitySelected Callback invoked when user confirms city selection
 * @param onClose Callback invoked when the panel is closed
 * @param panelWidth Width of the panel
 * @param isTV Whether running on TV platform for TV-specific styling
 */
@Composable
fun CitySelectionPanel(
    isVisible: Boolean,
    state: CitySelectionPanelState,
    onLoad: () -> Unit,
    onCitySelected: (City) -> Unit,
    onClose: () -> Unit,
    panelWidth: Dp,
    isTV: Boolean
) {
    // Track dropdown selections independently from currentCity
    var selectedEmirate by remember { mutableStateOf<Emirate?>(null) }
    // Holds the city shown in the area dropdown and sent on Done; null means none is chosen, which
    // makes Done do nothing.
    var selectedCity by remember { mutableStateOf<City?>(null) }
    
    // Dropdown expanded state - reset when panel opens
    var emirateDropdownExpanded by remember { mutableStateOf(false) }
    // Each list is drawn inline under its header only while its flag is true, so these flags alone
    // decide which list is open.
    var cityDropdownExpanded by remember { mutableStateOf(false) }

    // Focus management for D-pad navigation
    val emirateFocusRequester = remember { FocusRequester() }
    // Attached to the city header, which exists only while an emirate is selected, so requests
    // made before then have no target.
    val cityFocusRequester = remember { FocusRequester() }

    // Load city data when panel becomes visible
    LaunchedEffect(isVisible) {
        // The effect restarts whenever isVisible changes, but only the switch to true acts; hiding
        // the panel neither loads nor resets anything.
        if (isVisible) {
            // Called on every opening, not just the first, so the caller decides whether a reload
            // is needed.
            onLoad()
            // Reset dropdown state to collapsed when panel opens
            emirateDropdownExpanded = false
            cityDropdownExpanded = false
        }
    }

    // Preselect city's emirate when data loads
    // Uses currentCity from state as the source of truth
    LaunchedEffect(state.emirates, state.currentCity) {
        // Always initialize selectedCity from state.currentCity
        selectedCity = state.currentCity

        // Preselect emirate if matching city is found in the list
        if (state.emirates.isNotEmpty() && selectedEmirate == null) {
            // find returns null when no emirate id matches the current city's emirateId, so the
            // header shows its placeholder and the city dropdown stays hidden until the user picks
            // one. The null check means a user's earlier choice is not replaced when the list is
            // reloaded.
            selectedEmirate = state.emirates.find { emirate ->
                emirate.id == state.currentCity.emirateId
            }
        }
    }

    // Auto-focus emirate dropdown when panel becomes visible with data loaded
    LaunchedEffect(isVisible, state.isLoading) {
        // Only isVisible and isLoading restart this effect; error and the emirate list are read at
        // that moment, so a later change to either alone does not retry the focus request.
        if (isVisible && !state.isLoading && state.error == null && state.emirates.isNotEmpty()) {
            // Gives the panel and the emirate header a short pause to be laid out and attached
            // before focus is requested.
            delay(100)
            try {
                emirateFocusRequester.requestFocus()
            } catch (_: IllegalStateException) {
                // FocusRequester not attached yet - ignore
            }
        }
    }

    // SettingsPanel gets the visibility flag, so the state above stays remembered while the panel
    // is hidden and is reused on the next opening.
    SettingsPanel(
        visible = isVisible,
        onClose = onClose,
        panelWidth = panelWidth
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The header and the Done button are drawn in every state; only the middle section
            // changes with loading and error.
            PanelHeader(text = stringResource(R.string.select_area))
            Spacer(modifier = Modifier.height(8.dp))

            // Display content based on loading state
            when {
                // Branch order sets priority: loading wins over an error, and an error wins over
                // the dropdowns, so a reload hides a stale error message.
                state.isLoading -> {
                    Text(
                        text = stringResource(R.string.loading_areas),
                        style = MaterialTheme.typography.bodyMedium,
                        color = DarkGrey,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                state.error != null -> {
                    // The error value is appended directly after the localized prefix, with no
                    // separator added here.
                    Text(
                        text = stringResource(R.string.error_prefix) + (state.error),
                        style = MaterialTheme.typography.bodyMedium,
                        color = DarkGrey,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                else -> {
                    // Two-tier dropdown selection
                    EmirateDropdown(
                        emirates = state.emirates,
                        emirate = selectedEmirate,
                        expanded = emirateDropdownExpanded,
                        onExpandedChange = { emirateDropdownExpanded = it },
                        onEmirateSelected = { emirate ->
                            selectedEmirate = emirate
                            selectedCity = null
                            // Collapse the emirate dropdown after selection
                            emirateDropdownExpanded = false
                            // Keep focus on emirate dropdown
                            emirateFocusRequester.requestFocus()
                        },
                        modifier = Modifier.focusRequester(emirateFocusRequester)
                    )
                    // Keeps the gap between the two dropdowns even while the city dropdown is
                    // absent.
                    Spacer(modifier = Modifier.height(8.dp))
                    // The city dropdown lists only the selected emirate's cities; choosing another
                    // emirate clears selectedCity, so the header falls back to its placeholder.
                    selectedEmirate?.let { emirate ->
                        CityDropdown(
                            cities = emirate.cities,
                            city = selectedCity,
                            expanded = cityDropdownExpanded,
                            onExpandedChange = { cityDropdownExpanded = it },
                            onCitySelected = { city ->
                                selectedCity = city
                                // Collapse the city dropdown after selection
                                cityDropdownExpanded = false
                                // Keep focus on city dropdown
                                cityFocusRequester.requestFocus()
                            },
                            modifier = Modifier.focusRequester(cityFocusRequester)
                        )
                    }
                }
            }

            // Spacer to push button to bottom
            Spacer(modifier = Modifier.weight(1f))

            // "Done" button passes on the selection and closes panel
            Spacer(modifier = Modifier.height(8.dp))
            // Done stays enabled in every state; the check inside the click decides whether
            // anything happens.
            DoneButton(
                onClick = {
                    if (selectedCity != null && !state.isLoading) {
                        // The double bang is needed because a delegated state property cannot be
                        // smart cast after the null check. The check looks only at loading, so a
                        // city kept from state.currentCity is still sent while an error is shown.
                        onCitySelected(selectedCity!!)
                        // Closing after the callback means the caller receives the city before the
                        // panel starts hiding.
                        onClose()
                    }
                },
                modifier = Modifier.align(Alignment.End),
                showFocusLine = isTV
            )
        }
    }
}

/**
 * Dropdown for selecting an emirate from the list.
 */
@Composable
private fun EmirateDropdown(
    emirates: List<Emirate>,
    emirate: Emirate?,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onEmirateSelected: (Emirate) -> Unit,
    modifier: Modifier = Modifier
) {
    // Set by onFocusChanged below and used only to tint the header while it has focus.
    var isFocused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(8.dp)

    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.emirate),
            style = MaterialTheme.typography.bodyMedium,
            color = DarkGrey,
            modifier = Modifier.padding(bottom = 4.dp),
            fontWeight = FontWeight.Medium
        )
        // The caller's modifier is chained into the header row, so the focus requester from the
        // panel attaches to this row and not to the label or the list.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier)
                .background(if (isFocused) DarkBrown.copy(alpha = 0.2f) else AppWhite, shape)
                .border(1.dp, DarkGrey.copy(alpha = 0.3f), shape)
                .clip(shape)
                .onFocusChanged { isFocused = it.isFocused }
                .clickable { onExpandedChange(!expanded) }
                .focusable()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Groups the location icon with the current name so SpaceBetween pushes only the arrow
            // to the far edge.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_gps),
                    contentDescription = "GPS Icon",
                    modifier = Modifier.size(20.dp),
                    tint = DarkBrown
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Shows the selected emirate's name, or the localized prompt when nothing is
                // selected.
                Text(
                    text = emirate?.name ?: stringResource(R.string.select_emirate),
                    style = MaterialTheme.typography.bodyMedium,
                    color = DarkGrey
                )
            }
            // The arrow is drawn the same way whether the list is open or closed.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "Arrow Icon",
                modifier = Modifier.size(20.dp),
                tint = DarkBrown
            )
        }
        // The list is part of the column, not a popup, so opening it pushes the content below it
        // down.
        if (expanded) {
            Spacer(modifier = Modifier.height(4.dp))
            val scrollState = rememberScrollState()
            // Capped at 200 dp and scrollable, so a long list does not push Done off the panel.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 200.dp)
                    .verticalScroll(scrollState)
                    .border(1.dp, DarkGrey.copy(alpha = 0.3f), RoundedCornerShape(8.dp))
                    .background(AppWhite, RoundedCornerShape(8.dp))
                    .padding(8.dp)
            ) {
                // Each row's focus flag is remembered by its position in this loop, so it follows
                // the slot and not the emirate if the list changes.
                emirates.forEach { item ->
                    var isItemFocused by remember { mutableStateOf(false) }
                    // Same focus highlight and clip as the header; a click only reports the item,
                    // and the panel callback then collapses the list and moves focus back to the
                    // header.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                if (isItemFocused) DarkBrown.copy(alpha = 0.2f) else AppWhite,
                                shape
                            )
                            .clip(shape)
                            .onFocusChanged { isItemFocused = it.isFocused }
                            .clickable { onEmirateSelected(item) }
                            .focusable()
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight lets the name fill the row width left after padding.
                        Text(
                            text = item.name,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.weight(1f),
                            color = DarkGrey
                        )
                    }
                }
            }
        }
    }
}

/**
 * Dropdown for selecting a city from the emirate's city list.
 */
@Composable
private fun CityDropdown(
    cities: List<City>,
    city: City?,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onCitySelected: (City) -> Unit,
    modifier: Modifier = Modifier
) {
    // Tracks header focus for the tint, the same way as in the emirate dropdown.
    var isFocused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(8.dp)

    Column(modifier = Modifier.fillMaxWidth()) {
        // The label uses the area string resource while the placeholder below uses select_city.
        Text(
            text = stringResource(R.string.area),
            style = MaterialTheme.typography.bodyMedium,
            color = DarkGrey,
            modifier = Modifier.padding(bottom = 4.dp),
            fontWeight = FontWeight.Medium
        )
        // The caller's modifier attaches the city focus requester to this header row, which
        // receives focus again after a city is picked.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier)
                .background(if (isFocused) DarkBrown.copy(alpha = 0.2f) else AppWhite, shape)
                .border(1.dp, DarkGrey.copy(alpha = 0.3f), shape)
                .clip(shape)
                .onFocusChanged { isFocused = it.isFocused }
                .clickable { onExpandedChange(!expanded) }
                .focusable()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_gps),
                    contentDescription = "GPS Icon",
                    modifier = Modifier.size(20.dp),
                    tint = DarkBrown
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Shows the chosen city's name, or the localized prompt after the emirate changes
                // and the city is cleared.
                Text(
                    text = city?.name ?: stringResource(R.string.select_city),
                    style = MaterialTheme.typography.bodyMedium,
                    color = DarkGrey
                )
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "Arrow Icon",
                modifier = Modifier.size(20.dp),
                tint = DarkBrown
            )
        }
        // Opening this list leaves the emirate list's flag alone, so both lists can be open at the
        // same time.
        if (expanded) {
            Spacer(modifier = Modifier.height(4.dp))
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 200.dp)
                    .verticalScroll(scrollState)
                    .border(1.dp, DarkGrey.copy(alpha = 0.3f), RoundedCornerShape(8.dp))
                    .background(AppWhite, RoundedCornerShape(8.dp))
                    .padding(8.dp)
            ) {
                // Rows come straight from the emirate's city list in its given order; an empty
                // list opens an empty bordered box.
                cities.forEach { item ->
                    var isItemFocused by remember { mutableStateOf(false) }
                    // Clicking a row only reports the city; the panel's callback stores it,
                    // collapses this list and keeps focus on the city header.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                if (isItemFocused) DarkBrown.copy(alpha = 0.2f) else AppWhite,
                                shape
                            )
                            .clip(shape)
                            .onFocusChanged { isItemFocused = it.isFocused }
                            .clickable { onCitySelected(item) }
                            .focusable()
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = item.name,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.weight(1f),
                            color = DarkGrey
                        )
                    }
                }
            }
        }
    }
}
