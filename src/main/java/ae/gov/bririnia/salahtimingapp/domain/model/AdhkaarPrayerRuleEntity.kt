package ae.gov.bririnia.salahtimingapp.domain.model

/**
 * Represents the display rules for Adhkaar sessions in relation to a specific prayer.
 *
 * @property prayer The name of the prayer (e.g., "Fajr", "Dhuhr").
 * @property displayAfterIqamaInMinutes The number of minutes to wait after Iqama.
 * @property displayDurationInMinutes The duration for which the Adhkaar should be displayed.
 */
data class AdhkaarPrayerRuleEntity(
    val prayer: String,
    val displayAfterIqamaInMinutes: Int,
    val displayDurationInMinutes: Int
)
