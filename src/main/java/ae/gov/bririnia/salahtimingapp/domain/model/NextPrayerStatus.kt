/*
 * Next-prayer state: upcoming with a preformatted countdown, already established, or deferred to
 * tomorrow.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

sealed class NextPrayerStatus {

    data class Upcoming(val formattedCountdown: String) : NextPrayerStatus()
    object Established : NextPrayerStatus()
    object Tomorrow: NextPrayerStatus()
}
