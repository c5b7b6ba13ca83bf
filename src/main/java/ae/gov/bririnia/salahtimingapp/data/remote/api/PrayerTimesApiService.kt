/*
 * Declares a suspending Retrofit GET call that returns a month's list of prayer times for one
 * country and city, sending all four integers as query parameters.
 */
package ae.gov.bririnia.salahtimingapp.data.remote.api

import ae.gov.bririnia.salahtimingapp.data.remote.models.MonthlyPrayerTime
import retrofit2.http.GET
import retrofit2.http.Query

interface PrayerTimesApiService {
    @GET("api/pt/PTMonthlyAPI")
    suspend fun getMonthlyPrayerTimes(
        @Query("countryid") countryId: Int,
        @Query("cityid") cityId: Int,
        @Query("year") year: Int,
        @Query("month") month: Int
    ): List<MonthlyPrayerTime>
}
