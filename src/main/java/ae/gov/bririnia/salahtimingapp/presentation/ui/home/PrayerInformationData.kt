/*
 * Immutable holder of preformatted clock, date and sunrise/sunset strings plus a Shurooq-window
 * flag; defaults are empty or false.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

data class PrayerInformationData(
    val currentTime: String = "",
    val amPmText: String = "",
    val gregorianDate: String = "",
    val hijriDate: String = "",
    val sunriseTime: String = "",
    val sunsetTime: String = "",
    val isInShurooqWindow: Boolean = false,
)
