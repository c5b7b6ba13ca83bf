/*
 * Converts cached prayer-time rows into domain PrayerTimesEntity values, and turns network
 * PrayData days into rows for storage. The storage direction needs country, city, year and month
 * from the caller, because they are stored on each row. The reading direction drops those fields
 * along with the row key. Field names are also renamed here, for example shorooq becomes sunrise
 * and duhr becomes dhuhr.
 */
package ae.gov.bririnia.salahtimingapp.data.mapper

import ae.gov.bririnia.salahtimingapp.data.local.entity.PrayerTimeLocalEntity
import ae.gov.bririnia.salahtimingapp.data.remote.models.PrayData
import ae.gov.bririnia.salahtimingapp.domain.model.CityInfo
import ae.gov.bririnia.salahtimingapp.domain.model.HijriDate
import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.domain.model.Prayers

object PrayerTimesLocalMapper {

    /**
     * The Hijri fields and the city names are regrouped into nested HijriDate and CityInfo
     * objects, and the six times are grouped into Prayers.
     */
    fun PrayerTimeLocalEntity.toDomain(): PrayerTimesEntity = PrayerTimesEntity(
        date = date,
        hijriDate = HijriDate(
            day       = hDay,
            date      = hDate,
            month     = hMonth,
            monthEnglish = hMonthE,
            year      = hYear
        ),
        city = CityInfo(nameArabic = cityArabic, nameEnglish = cityEnglish),
        prayers = Prayers(
            fajr    = fajr,
            sunrise = shorooq,
            dhuhr   = duhr,
            asr     = asr,
            maghrib = maghrib,
            isha    = isha
        )
    )

    fun List<PrayerTimeLocalEntity>.toDomain(): List<PrayerTimesEntity> =
        map { it.toDomain() }

    fun PrayData.toLocal(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int
    ): PrayerTimeLocalEntity = PrayerTimeLocalEntity(
        key = "${countryId}-${cityId}-${date}",
        countryId = countryId,
        cityId = cityId,
        year = year,
        month = month,
        date = date,
        cityArabic = cityArabic,
        cityEnglish = cityEnglish,
        fajr = fajr,
        shorooq = shorooq,
        duhr = duhr,
        asr = asr,
        maghrib = maghrib,
        isha = isha,
        hDay = hDay,
        hDate = hDate,
        hMonth = hMonth,
        hMonthE = hMonthE,
        hYear = hYear
    )

    /**
     * Every day in the list gets the same country, city, year and month. The caller must pass
     * values that match the month the list actually covers.
     */
    fun List<PrayData>.toLocal(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int
    ): List<PrayerTimeLocalEntity> = map { it.toLocal(countryId, cityId, year, month) }
}
