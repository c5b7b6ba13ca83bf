/*
 * The next prayer, its time as a string, and a status describing where it stands.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType

data class NextPrayerResult(
    val prayerType: PrayerType,
    val prayerTime: String,
    val status: NextPrayerStatus
)
