package ae.gov.bririnia.salahtimingapp.domain.model

/**
 * The day's six times, each "HH:mm" (or "HH:mm:ss"), 24-hour.
 */
data class Prayers(
    val fajr: String,
    val sunrise: String,
    val dhuhr: String,
    val asr: String,
    val maghrib: String,
    val isha: String
)
