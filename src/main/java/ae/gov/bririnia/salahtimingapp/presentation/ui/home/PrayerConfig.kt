package ae.gov.bririnia.salahtimingapp.presentation.ui.home

/**
 * Prayer-specific configuration: the prayer type and its icon
 */
data class PrayerConfig(
    val type: PrayerType,
    val iconRes: Int,
)
