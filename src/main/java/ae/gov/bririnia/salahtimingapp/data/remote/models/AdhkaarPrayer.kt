package ae.gov.bririnia.salahtimingapp.data.remote.models

/**
 * Adhkaar prayer data from API
 */
data class AdhkaarPrayer(
    val rules: List<AdhkaarPrayerRule>,
    val contents: List<AdhkaarPrayerContent>
)
