/*
 * Fetches monthly prayer times from the injected API service on the IO dispatcher and returns them
 * wrapped in a Result. Each call flattens the response's per-country pray lists into one list. The
 * today variant then picks from that list the entry whose date matches the device's current date.
 * Any exception from the call or the processing becomes Result.failure instead of being thrown to
 * the caller.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.remote.api.PrayerTimesApiService
import ae.gov.bririnia.salahtimingapp.data.remote.models.PrayData
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrayerTimesRemoteDataSourceImpl @Inject constructor(
    private val apiService: PrayerTimesApiService // Injected ApiService
) : PrayerTimesRemoteDataSource {

    override suspend fun getMonthlyPrayerTimes(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int
    ): Result<List<PrayData>> { // <<< Return Result<List<PrayData>>
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.getMonthlyPrayerTimes(countryId, cityId, year, month)
                // Each response item carries a country with its own pray list, so these lists are
                // joined in response order.
                val allPrayData = response.flatMap { it.country.pray }
                Result.success(allPrayData) // <<< Wrap in success
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    override suspend fun getTodayPrayerTimes(
        countryId: Int,
        cityId: Int
    ): Result<PrayData?> {
        return withContext(Dispatchers.IO) {
            try {
                val now = java.util.Calendar.getInstance()
                val year = now.get(java.util.Calendar.YEAR)
                // Calendar months are zero-based, so March reads as 2 and becomes 3 here, which is
                // the value sent to the API and formatted below.
                val month = now.get(java.util.Calendar.MONTH) + 1
                val day = now.get(java.util.Calendar.DAY_OF_MONTH)

                val response = apiService.getMonthlyPrayerTimes(
                    countryId = countryId,
                    cityId = cityId,
                    year = year,
                    month = month
                )

                val allPrayData = response.flatMap { it.country.pray }
                // Dates from the API are matched as MM/dd/yyyy; Locale.US keeps the digits ASCII.
                val todayString = String.format(Locale.US, "%02d/%02d/%04d", month, day, year)
                // If no entry matches, the result is success holding null, not a failure.
                val todayData = allPrayData.firstOrNull { it.date == todayString }
                Result.success(todayData)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
