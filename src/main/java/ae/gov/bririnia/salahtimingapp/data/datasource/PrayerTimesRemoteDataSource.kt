package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.remote.models.PrayData

/**
 * Remote source of prayer times; one implementation per API.
 */
interface PrayerTimesRemoteDataSource {
    suspend fun getMonthlyPrayerTimes(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int
    ): Result<List<PrayData>>

    suspend fun getTodayPrayerTimes(
        countryId: Int,
        cityId: Int
    ): Result<PrayData?>
}
