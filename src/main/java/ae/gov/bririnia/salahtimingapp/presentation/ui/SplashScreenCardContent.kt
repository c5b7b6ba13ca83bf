/*
 * Shows the emirate and city selection inside a fixed-width glass card, in a scrollable column
 * whose contents are forced right-to-left. The caller's MutableState holders are passed straight
 * through to SplashScreenContent, so it works on the same state this function reads. Reading the
 * two dropdown flags here means toggling either one recomposes the card and changes its bottom
 * padding.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui

import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.Emirate
import ae.gov.bririnia.salahtimingapp.presentation.utils.GlassCard
import ae.gov.bririnia.salahtimingapp.presentation.utils.ResponsiveValues

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Splash screen card holding the emirate and city selection content.
 */
@Composable
internal fun SplashScreenCardContent(
    responsiveValues: ResponsiveValues,
    expanded: MutableState<Boolean>,
    expandedCity: MutableState<Boolean>,
    isLoadingEmirates: Boolean,
    emiratesError: String?,
    onDone: (City) -> Unit,
    isHeaderFocused: MutableState<Boolean>,
    selectedEmirate: MutableState<Emirate?>,
    emirates: List<Emirate>,
    selectedCity: MutableState<City?>,
    isCityHeaderFocused: MutableState<Boolean>
) {
    // The card's width comes only from responsiveValues.cardWidth, so the column and its contents
    // are laid out inside that width.
    GlassCard(
        modifier = Modifier.width(responsiveValues.cardWidth)
    ) {
        // Padding is derived from cardPadding; with 24.dp, start and end get 16.dp, top 12.dp, and
        // bottom 12.dp or 0.dp while a dropdown is open. Because padding comes before
        // verticalScroll, the padding stays fixed and only the inner content scrolls.
        Column(
            modifier = Modifier
                .padding(
                    start = responsiveValues.cardPadding / 1.5f,
                    top = responsiveValues.cardPadding / 2f,
                    end = responsiveValues.cardPadding / 1.5f,
                    // No bottom padding while one of the dropdowns is open
                    bottom = if (!expanded.value && !expandedCity.value) responsiveValues.cardPadding / 2f else 0.dp
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The card contents are always laid out right-to-left.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // A new SplashScreenContent is built on every recomposition of this block, so
                // anything held only in its fields is lost at the next one. Shared state is kept
                // in the MutableState holders passed in.
                SplashScreenContent(
                    responsiveValues = responsiveValues,
                    isLoadingEmirates = isLoadingEmirates,
                    emiratesError = emiratesError,
                    onDone = onDone,
                    isHeaderFocusedState = isHeaderFocused,
                    expandedState = expanded,
                    selectedEmirateState = selectedEmirate,
                    emirates = emirates,
                    selectedCityState = selectedCity,
                    isCityHeaderFocusedState = isCityHeaderFocused,
                    expandedCityState = expandedCity
                ).Content()
            }
        }
    }
}
