package ae.gov.bririnia.salahtimingapp.presentation.ui.home

/**
 * Contains data for a single prayer time card.
 *
 * @param iconResId The resource ID for the prayer icon.
 * @param title The localized name of the prayer.
 * @param subtitle A short, dynamic text about the prayer (e.g., "3 hours remaining").
 * @param timeText The prayer time as a pre-formatted string (e.g., "7:45 PM").
 * @param isSelected Indicates if this prayer card should be selected by default.
 */
data class PrayerData(
    val iconResId: Int,
    val title: String,
    val subtitle: String,
    val timeText: String,
    val isSelected: Boolean = false
)
