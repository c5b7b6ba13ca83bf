/*
 * One day's prayer times, together with its Hijri date and city info.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

data class PrayerTimesEntity(
    val date: String,
    val hijriDate: HijriDate,
    val city: CityInfo,
    val prayers: Prayers
)
