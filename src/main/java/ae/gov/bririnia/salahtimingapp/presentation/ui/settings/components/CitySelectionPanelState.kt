/*
 * Immutable snapshot for a city selection panel: the emirates to list, a loading flag, an optional
 * error message and the city currently chosen.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components

import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.Emirate

data class CitySelectionPanelState(
    val emirates: List<Emirate>,
    val isLoading: Boolean,
    val error: String?,
    val currentCity: City
)
