package ae.gov.bririnia.salahtimingapp.presentation.ui.home

/**
 * State for prayer information
 */
data class PrayerInfoState(
    val prayerTime: PrayerTime = PrayerTime(),
    val prayerNote: PrayerNote = PrayerNote(),
    val showPrayerNoteCard: Boolean = false,
)
