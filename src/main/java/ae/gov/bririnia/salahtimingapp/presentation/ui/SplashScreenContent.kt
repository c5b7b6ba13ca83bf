/*
 * Renders the area-picking step as a prompt followed by a loading message, an error message, or
 * two stacked dropdowns (emirate first, then that emirate's cities), with a Done button below once
 * the emirates are shown. Every selection, expansion and header-focus value is a MutableState
 * handed in by the caller, so the caller owns it and it outlives each recomposition of Content.
 * Content only reads and writes these values through property delegates. Clicks drive the flow: a
 * header click toggles its list, picking an emirate closes the list and clears the city, picking a
 * city closes its list, and the enabled Done button passes the chosen city to onDone.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.Emirate
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.TealBlue
import ae.gov.bririnia.salahtimingapp.presentation.utils.ResponsiveValues

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Holds the inputs for one rendering of the picker. isLoadingEmirates and emiratesError pick which
 * branch is shown, emirates feeds the first dropdown, and each MutableState parameter is written
 * back from click and focus handlers, so the caller sees every change. The emirate and city states
 * are separate objects, and only the emirate click handler changes both.
 */
internal class SplashScreenContent(
    private val responsiveValues: ResponsiveValues,
    private val isLoadingEmirates: Boolean,
    private val emiratesError: String?,
    private val onDone: (City) -> Unit,
    private val isHeaderFocusedState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val selectedEmirateState: MutableState<Emirate?>,
    private val emirates: List<Emirate>,
    private val selectedCityState: MutableState<City?>,
    private val isCityHeaderFocusedState: MutableState<Boolean>,
    private val expandedCityState: MutableState<Boolean>
) {

    /**
     * Emits its Texts, Spacers, Columns and Box straight into the caller's layout with no root
     * container of its own, so how they stack depends on where the caller calls it. It must run
     * inside composition because it uses remember, stringResource and painterResource.
     */
    @Composable
    fun Content() {
        // State for dropdowns
        var expanded by expandedState
        // Assigning through these delegates writes the caller's MutableState, which schedules a
        // recomposition that re-reads the new value.
        var selectedEmirate by selectedEmirateState
        var selectedCity by selectedCityState
        var expandedCity by expandedCityState
        
        // Focus states
        var isHeaderFocused by isHeaderFocusedState
        var isCityHeaderFocused by isCityHeaderFocusedState

        // Prompt text
        Text(
            text = stringResource(R.string.please_select_area),
            fontSize = responsiveValues.titleFontSize,
            fontWeight = FontWeight.SemiBold,
            color = AppWhite,
            textAlign = TextAlign.Start,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(responsiveValues.spacing))

        // Handle loading state
        if (isLoadingEmirates) {
            // Loading is checked before the error, so when isLoadingEmirates is true and
            // emiratesError is also set, only the loading text appears.
            Text(
                text = stringResource(R.string.loading_areas),
                fontSize = responsiveValues.bodyFontSize,
                color = AppWhite.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        } else if (emiratesError != null) {
            // The prefix resource and the raw message are joined with no separator, so any spacing
            // between them comes from the prefix string itself.
            Text(
                text = stringResource(R.string.error_prefix) + emiratesError,
                fontSize = responsiveValues.bodyFontSize,
                color = AppWhite.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        } else {
            // 1. EMIRATE DROPDOWN - Show only emirate first
            Text(
                text = stringResource(R.string.emirate),
                fontSize = responsiveValues.bodyFontSize,
                fontWeight = FontWeight.Medium,
                color = AppWhite,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = responsiveValues.spacing / 2)
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Modifier order matters here. onFocusChanged sits before focusable so it sees
                // that node's focus. clip comes before clickable so the press ripple keeps the
                // rounded shape. padding comes last, so the whole padded area is tappable and lies
                // inside the background. A focused header gets a 30% TealBlue fill and an
                // unfocused one a 5% white fill.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { isHeaderFocused = it.isFocused }
                        .background(
                            color = if (isHeaderFocused) TealBlue.copy(alpha = 0.3f) else AppWhite.copy(alpha = 0.05f),
                            shape = RoundedCornerShape(responsiveValues.borderRadius)
                        )
                        .border(
                            width = 1.dp,
                            color = AppWhite,
                            shape = RoundedCornerShape(responsiveValues.borderRadius)
                        )
                        .clip(RoundedCornerShape(responsiveValues.borderRadius))
                        .clickable { expanded = !expanded }
                        .focusable()
                        .padding(
                            horizontal = responsiveValues.spacing,
                            vertical = responsiveValues.spacing
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_gps),
                            contentDescription = "GPS Icon",
                            modifier = Modifier.size(responsiveValues.iconSize),
                            tint = AppWhite
                        )
                        Spacer(modifier = Modifier.width(responsiveValues.spacing))
                        // Shows the selected emirate's name, or the placeholder string while
                        // nothing is chosen.
                        Text(
                            text = selectedEmirate?.name ?: stringResource(R.string.select_emirate),
                            fontSize = responsiveValues.bodyFontSize,
                            color = AppWhite.copy(alpha = 0.9f)
                        )
                    }
                    // The arrow is the same whether the list is open or closed; only the list
                    // appearing below shows that it is expanded.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_down),
                        contentDescription = "Arrow Icon",
                        modifier = Modifier.size(24.dp),
                        tint = AppWhite
                    )
                }

                // The list and its scroll state exist only while expanded. Because
                // rememberScrollState is inside this branch, closing and reopening the list starts
                // it scrolled to the top again.
                if (expanded) {
                    Spacer(modifier = Modifier.height(responsiveValues.spacing / 1.5f))
                    val scrollState = rememberScrollState()
                    // With heightIn(max = 200.dp) before verticalScroll, a short list takes only
                    // its content height, and a longer one stops at 200dp and scrolls inside that
                    // viewport.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 200.dp)
                            .verticalScroll(scrollState)
                            .border(
                                width = 1.dp,
                                color = AppWhite,
                                shape = RoundedCornerShape(responsiveValues.borderRadius)
                            )
                            .padding(responsiveValues.spacing),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // remember inside forEach is tied to call order, so each focus flag
                        // belongs to a list position, not to a particular Emirate object.
                        emirates.forEach { emirate ->
                            var isEmirateFocused by remember { mutableStateOf(false) }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onFocusChanged { isEmirateFocused = it.isFocused }
                                    .background(
                                        color = if (isEmirateFocused) AppWhite.copy(alpha = 0.2f) else AppWhite.copy(alpha = 0f),
                                        shape = RoundedCornerShape(responsiveValues.borderRadius)
                                    )
                                    .clip(RoundedCornerShape(responsiveValues.borderRadius))
                                    .clickable {
                                        // Picking an emirate closes the list, stores the emirate
                                        // and clears the city. Clearing the city stops a city from
                                        // the previous emirate staying selected and keeping Done
                                        // enabled.
                                        expanded = false
                                        selectedEmirate = emirate
                                        selectedCity = null
                                    }
                                    .focusable()
                                    .padding(responsiveValues.spacing),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) lets the name take the rest of the row's width, so
                                // long names wrap instead of pushing the row wider.
                                Text(
                                    text = emirate.name,
                                    fontSize = responsiveValues.bodyFontSize,
                                    color = AppWhite,
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                    }
                }
            }

            // 2. CITY DROPDOWN - Show only after emirate is selected
            if (selectedEmirate != null) {
                // The city section is composed only while an emirate is selected. Clearing the
                // emirate removes it, along with its remembered scroll and row focus state.
                Spacer(modifier = Modifier.height(responsiveValues.spacing))
                
                Text(
                    text = stringResource(R.string.area),
                    fontSize = responsiveValues.bodyFontSize,
                    fontWeight = FontWeight.Medium,
                    color = AppWhite,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = responsiveValues.spacing / 2)
                )

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Same structure and modifier order as the emirate header, but it toggles
                    // expandedCity and records isCityHeaderFocused. Changing the emirate does not
                    // touch expandedCity, so an open city list stays open and then lists the new
                    // emirate's cities.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { isCityHeaderFocused = it.isFocused }
                            .background(
                                color = if (isCityHeaderFocused) TealBlue.copy(alpha = 0.3f) else AppWhite.copy(alpha = 0.05f),
                                shape = RoundedCornerShape(responsiveValues.borderRadius)
                            )
                            .border(
                                width = 1.dp,
                                color = AppWhite,
                                shape = RoundedCornerShape(responsiveValues.borderRadius)
                            )
                            .clip(RoundedCornerShape(responsiveValues.borderRadius))
                            .clickable { expandedCity = !expandedCity }
                            .focusable()
                            .padding(
                                horizontal = responsiveValues.spacing,
                                vertical = responsiveValues.spacing
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_gps),
                                contentDescription = "GPS Icon",
                                modifier = Modifier.size(responsiveValues.iconSize),
                                tint = AppWhite
                            )
                            Spacer(modifier = Modifier.width(responsiveValues.spacing))
                            Text(
                                text = selectedCity?.name ?: stringResource(R.string.select_city),
                                fontSize = responsiveValues.bodyFontSize,
                                color = AppWhite.copy(alpha = 0.9f)
                            )
                        }
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_down),
                            contentDescription = "Arrow Icon",
                            modifier = Modifier.size(24.dp),
                            tint = AppWhite
                        )
                    }

                    // As with the emirate list, cityScrollState is remembered only inside this
                    // branch, so it resets each time the list is closed.
                    if (expandedCity) {
                        Spacer(modifier = Modifier.height(responsiveValues.spacing / 1.5f))
                        val cityScrollState = rememberScrollState()
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 200.dp)
                                .verticalScroll(cityScrollState)
                                .border(
                                    width = 1.dp,
                                    color = AppWhite,
                                    shape = RoundedCornerShape(responsiveValues.borderRadius)
                                )
                                .padding(responsiveValues.spacing),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A delegated var cannot be smart-cast, hence the !!. It relies on the
                            // enclosing selectedEmirate != null check made earlier in this same
                            // composition pass.
                            selectedEmirate!!.cities.forEach { city ->
                                var isCityFocused by remember { mutableStateOf(false) }
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .onFocusChanged { isCityFocused = it.isFocused }
                                        .background(
                                            color = if (isCityFocused) AppWhite.copy(alpha = 0.2f) else AppWhite.copy(alpha = 0f),
                                            shape = RoundedCornerShape(responsiveValues.borderRadius)
                                        )
                                        .clip(RoundedCornerShape(responsiveValues.borderRadius))
                                        .clickable {
                                            // Picking a city closes the city list and stores the
                                            // city but leaves the emirate unchanged. Storing it
                                            // sets isEnabled to true on the next recomposition.
                                            expandedCity = false
                                            selectedCity = city
                                        }
                                        .focusable()
                                        .padding(responsiveValues.spacing),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = city.name,
                                        fontSize = responsiveValues.bodyFontSize,
                                        color = AppWhite,
                                        modifier = Modifier.weight(1f)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // 3. DONE BUTTON - Shown once emirates are available, enabled after a city is selected
        if (!isLoadingEmirates && emiratesError == null) {
            // Uses the same condition as the dropdown branch above, so the button appears exactly
            // when the dropdowns do, even before an emirate is chosen.
            Spacer(modifier = Modifier.height(responsiveValues.spacing * 1.5f))
            
            var isDoneFocused by remember { mutableStateOf(false) }
            // Worked out again on every recomposition from selectedCity. For example, a null city
            // gives false, a disabled style and no click handler.
            val isEnabled = selectedCity != null
            
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        // Focus changes are recorded only while enabled. If the button had focus
                        // and then becomes disabled, isDoneFocused can stay true. That stale value
                        // never shows, because every color `when` below checks !isEnabled first.
                        if (isEnabled) {
                            isDoneFocused = it.isFocused
                        }
                    }
                    .background(
                        color = when {
                            // Precedence is disabled first, then focused, then idle. With
                            // isEnabled = false and isDoneFocused = true, the first branch wins
                            // and the fill is 30% white.
                            !isEnabled -> AppWhite.copy(alpha = 0.3f)
                            isDoneFocused -> TealBlue
                            else -> AppWhite.copy(alpha = 0.8f)
                        },
                        shape = RoundedCornerShape(responsiveValues.borderRadius)
                    )
                    .border(
                        width = 1.dp,
                        color = when {
                            !isEnabled -> AppWhite.copy(alpha = 0.3f)
                            isDoneFocused -> AppWhite
                            else -> AppWhite.copy(alpha = 0.5f)
                        },
                        shape = RoundedCornerShape(responsiveValues.borderRadius)
                    )
                    .then(
                        if (isEnabled) {
                            // Only an enabled button gets clickable and focusable, so a disabled
                            // one can be neither tapped nor focused, and the else branch adds
                            // nothing. selectedCity is read again when clicked; it is non-null
                            // then because the button is enabled only while it is set.
                            Modifier
                                .clickable { onDone(selectedCity!!) }
                                .focusable()
                        } else {
                            Modifier
                        }
                    )
                    .padding(vertical = responsiveValues.spacing),
                contentAlignment = Alignment.Center
            ) {
                // The text color swaps with the background: TealBlue on the 80% white idle fill,
                // white on the TealBlue fill when focused, and half-transparent white when
                // disabled.
                Text(
                    text = stringResource(R.string.done),
                    fontSize = responsiveValues.bodyFontSize,
                    fontWeight = FontWeight.Bold,
                    color = when {
                        !isEnabled -> AppWhite.copy(alpha = 0.5f)
                        isDoneFocused -> AppWhite
                        else -> TealBlue
                    }
                )
            }
        }
    }
}
