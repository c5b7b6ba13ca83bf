/*
 * Holds one immutable snapshot of the adhkaar screen: the current phase, each phase's content list
 * and minute duration, an optional high-priority announcement, loading and error flags, and
 * preformatted time text.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar

/**
 * The defaults describe the state before any data arrives: PRAYER phase, empty lists, zero
 * durations, isLoading true, no error and blank strings.
 */
data class NewAdhkaarUiState(
    val phase: DisplayPhase = DisplayPhase.PRAYER,
    val prayerContents: List<DisplayableContent> = emptyList(),
    val prayerDisplayDurationMinutes: Int = 0,
    val morningEveningAdhkarContents: List<DisplayableContent> = emptyList(),
    val morningEveningAdhkarDurationMinutes: Int = 0,
    val cyclingContents: List<DisplayableContent> = emptyList(),
    val highPriorityAnnouncement: DisplayableContent? = null,
    val isLoading: Boolean = true,
    val errorMessage: String? = null,

    val currentTime: String = "",
    val amPmText: String = "",
    val nextPrayerName: String = "",
    val nextPrayerTime: String = "",
    val sunriseTime: String = ""
)
