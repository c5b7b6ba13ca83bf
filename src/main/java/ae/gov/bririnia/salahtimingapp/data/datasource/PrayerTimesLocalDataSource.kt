/*
 * Contract for the local prayer-times cache, keyed by country and city ids, written one whole
 * month at a time and read by month or by single date.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.local.entity.PrayerTimeLocalEntity

/**
 * Room cache of prayer times; dates are "MM/dd/yyyy".
 */
interface PrayerTimesLocalDataSource {
    suspend fun replaceMonth(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int,
        items: List<PrayerTimeLocalEntity>
    )

    suspend fun getMonth(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int
    ): List<PrayerTimeLocalEntity>

    suspend fun getByDate(
        countryId: Int,
        cityId: Int,
        date: String
    ): PrayerTimeLocalEntity?
}
