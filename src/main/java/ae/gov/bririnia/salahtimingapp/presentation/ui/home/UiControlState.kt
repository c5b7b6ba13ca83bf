/*
 * Groups loading, error and network flags; defaults describe a load underway.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

data class UiControlState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val isNetworkAvailable: Boolean = true
)
