/*
 * Contract for prayer times by country and city ids, answered as Result: a month as a list, and
 * today or one given date as a nullable entity.
 */
package ae.gov.bririnia.salahtimingapp.domain.repository

import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity

/**
 * Repository for prayer times, remote with a local cache.
 */
interface PrayerTimesRepository {
    suspend fun getMonthlyPrayerTimes(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int
    ): Result<List<PrayerTimesEntity>>

    suspend fun getTodayPrayerTimes(
        countryId: Int,
        cityId: Int
    ): Result<PrayerTimesEntity?>

    suspend fun getCachedPrayerTimesByDate(
        countryId: Int,
        cityId: Int,
        date: String
    ): Result<PrayerTimesEntity?>
}
