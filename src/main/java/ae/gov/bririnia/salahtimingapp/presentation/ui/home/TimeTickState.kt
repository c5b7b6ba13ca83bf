package ae.gov.bririnia.salahtimingapp.presentation.ui.home

/**
 * State holder for the ticking current time shown on the home screen.
 */
data class TimeTickState(
    val currentTime: String = "",
    val amPmText: String = "",
    val lastUpdateMillis: Long = 0L
)
