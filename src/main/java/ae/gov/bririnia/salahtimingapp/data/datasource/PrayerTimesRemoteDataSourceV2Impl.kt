/*
 * Fetches prayer times from the V2 API on the IO dispatcher, either for a whole calendar month or
 * for the current day, and converts each returned entry into PrayData through PrayerTimesV2Mapper.
 * Both public methods follow the same path: build a dd/MM/yyyy date range, choose the effective
 * country and city ids, send a PrayerTimesV2Request with the selected language code, reject
 * responses whose errors field is set, then map result.prayerTimes. The shared date formatter is
 * the only instance state, and location and language are read from global configuration on each
 * call. Exceptions are caught and returned as Result.failure.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.core.config.LanguageConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.LocationConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.LocationSource
import ae.gov.bririnia.salahtimingapp.data.mapper.PrayerTimesV2Mapper
import ae.gov.bririnia.salahtimingapp.data.remote.api.PrayerTimesApiServiceV2
import ae.gov.bririnia.salahtimingapp.data.remote.models.PrayData
import ae.gov.bririnia.salahtimingapp.data.remote.models.v2.PrayerTimesV2Request

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * V2 implementation of remote data source.
 * Fetches entire month data in single API call using startDate and endDate parameters.
 */
class PrayerTimesRemoteDataSourceV2Impl @Inject constructor(
    private val apiServiceV2: PrayerTimesApiServiceV2
) : PrayerTimesRemoteDataSource {

    /**
     * Pinned to Locale.US so the request dates do not follow the device locale; for example, 1
     * February 2025 formats as "01/02/2025".
     */
    private val v2DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)

    /**
     * Calculates the first and last day of a given month.
     * @param year The year (e.g., 2025)
     * @param month The month (1-12)
     * @return Pair of formatted dates (firstDay, lastDay) in dd/MM/yyyy format
     */
    private fun getMonthDateRange(year: Int, month: Int): Pair<String, String> {
        // getInstance keeps the current time of day, and set(year, month, day) replaces only the
        // date fields, which is all the day-only pattern prints. Calendar months are 0-based, so
        // month 2 becomes index 1, which is February.
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, 1)

        val firstDay = v2DateFormat.format(calendar.time)

        // Last day of month (handles February correctly)
        val lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // getActualMaximum uses the year already set. For example, year 2024 and month 2 give 29,
        // so the range is "01/02/2024" to "29/02/2024".
        calendar.set(Calendar.DAY_OF_MONTH, lastDayOfMonth)
        val lastDay = v2DateFormat.format(calendar.time)

        return Pair(firstDay, lastDay)
    }

    /**
     * Formats a date to dd/MM/yyyy format for V2 API.
     */
    private fun formatDate(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        // Calendar is lenient by default, so an out-of-range day rolls over instead of failing.
        // For example, day 32 of month 1 formats as the first of February.
        calendar.set(year, month - 1, day)
        return v2DateFormat.format(calendar.time)
    }

    /**
     * Returns one PrayData for each entry the API sends for the range from the first to the last
     * day of the month, in response order.
     */
    override suspend fun getMonthlyPrayerTimes(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int
    ): Result<List<PrayData>> = withContext(Dispatchers.IO) {
        try {
            val (startDate, endDate) = getMonthDateRange(year, month)
            // Unless the configured location is Others, the caller's ids are ignored and the
            // configured countryId and defaultCityId are used. These effective ids also go to the
            // mapper, so the returned data is tagged with them.
            val (effectiveCountryId, effectiveCityId) = if (isNotOthersMode()) {
                Pair(LocationConfiguration.SELECTED_LOCATION.countryId, LocationConfiguration.SELECTED_LOCATION.defaultCityId)
            } else {
                Pair(countryId, cityId)
            }
            // Only the city id, as a string, is sent with the date range; the country id is used
            // solely by the mapper.
            val request = PrayerTimesV2Request(
                startDate = startDate,
                endDate = endDate,
                cityId = effectiveCityId.toString()
            )
            val languageCode = LanguageConfiguration.SELECTED_LANGUAGE.code
            // The language code is read at call time, so a language change takes effect on the
            // next fetch.
            val response = apiServiceV2.getPrayerTimes(
                language = languageCode,
                request = request
            )

            // Check for API errors
            if (response.errors != null) {
                // A non-null errors field fails the whole request. return@withContext leaves the
                // lambda with this value, so none of the mapping runs.
                return@withContext Result.failure(
                    Exception("API returned errors: ${response.errors}")
                )
            }

            // Extract city names from metaData
            val cityNameAr = response.result.metaData.location.city
            val cityNameEn = response.result.metaData.location.city

            // Convert V2 response to PrayData list
            val prayDataList = response.result.prayerTimes.map { dto ->
                val localEntity = with(PrayerTimesV2Mapper) {
                    // Each entry is first mapped to the local entity shape, then its fields are
                    // copied one by one into PrayData.
                    dto.toLocal(
                        countryId = effectiveCountryId,
                        cityId = effectiveCityId,
                        cityArabic = cityNameAr,
                        cityEnglish = cityNameEn
                    )
                }

                // Convert LocalEntity to PrayData
                PrayData(
                    cityArabic = localEntity.cityArabic,
                    cityEnglish = localEntity.cityEnglish,
                    date = localEntity.date,
                    fajr = localEntity.fajr,
                    shorooq = localEntity.shorooq,
                    duhr = localEntity.duhr,
                    asr = localEntity.asr,
                    maghrib = localEntity.maghrib,
                    isha = localEntity.isha,
                    hDay = localEntity.hDay,
                    hDate = localEntity.hDate,
                    hMonth = localEntity.hMonth,
                    hMonthE = localEntity.hMonthE,
                    hYear = localEntity.hYear
                )
            }

            Result.success(prayDataList)
        } catch (e: Exception) {
            // Date, network and mapping exceptions all end here, so callers inspect the Result
            // rather than catching.
            Result.failure(e)
        }
    }

    /**
     * Uses the same request path as the monthly fetch, with a one-day range where startDate and
     * endDate are both today.
     */
    override suspend fun getTodayPrayerTimes(
        countryId: Int,
        cityId: Int
    ): Result<PrayData?> = withContext(Dispatchers.IO) {
        try {
            // Get current system date
            val today = Calendar.getInstance()
            // "Today" comes from the device clock in the default time zone, not from the server.
            val year = today.get(Calendar.YEAR)
            val month = today.get(Calendar.MONTH) + 1 // MONTH is 0-indexed
            val day = today.get(Calendar.DAY_OF_MONTH)

            // Format today's date for API query
            val todayFormatted = formatDate(year, month, day)
            // Uses the same location override as the monthly fetch.
            val (effectiveCountryId, effectiveCityId) = if (isNotOthersMode()) {
                Pair(LocationConfiguration.SELECTED_LOCATION.countryId, LocationConfiguration.SELECTED_LOCATION.defaultCityId)
            } else {
                Pair(countryId, cityId)
            }
            val request = PrayerTimesV2Request(
                startDate = todayFormatted,
                endDate = todayFormatted,
                cityId = effectiveCityId.toString()
            )
            val languageCode = LanguageConfiguration.SELECTED_LANGUAGE.code
            val response = apiServiceV2.getPrayerTimes(
                language = languageCode,
                request = request
            )

            // Check for API errors
            if (response.errors != null) {
                return@withContext Result.failure(
                    Exception("API returned errors: ${response.errors}")
                )
            }

            // Extract city names from metaData
            val cityNameAr = response.result.metaData.location.city
            val cityNameEn = response.result.metaData.location.city
            // Only the first entry is used. An empty list yields success with null rather than a
            // failure.
            val dto = response.result.prayerTimes.firstOrNull()

            val prayData = if (dto != null) {
                val localEntity = with(PrayerTimesV2Mapper) {
                    dto.toLocal(
                        countryId = effectiveCountryId,
                        cityId = effectiveCityId,
                        cityArabic = cityNameAr,
                        cityEnglish = cityNameEn
                    )
                }

                // Convert LocalEntity to PrayData
                PrayData(
                    cityArabic = localEntity.cityArabic,
                    cityEnglish = localEntity.cityEnglish,
                    date = localEntity.date,
                    fajr = localEntity.fajr,
                    shorooq = localEntity.shorooq,
                    duhr = localEntity.duhr,
                    asr = localEntity.asr,
                    maghrib = localEntity.maghrib,
                    isha = localEntity.isha,
                    hDay = localEntity.hDay,
                    hDate = localEntity.hDate,
                    hMonth = localEntity.hMonth,
                    hMonthE = localEntity.hMonthE,
                    hYear = localEntity.hYear
                )
            } else {
                null
            }

            Result.success(prayData)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        // Configured location overrides the given ids unless "Others" is selected
        private fun isNotOthersMode(): Boolean =
            LocationConfiguration.SELECTED_LOCATION != LocationSource.Others
    }
}
