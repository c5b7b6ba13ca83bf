/*
 * Wraps the prayer-times repository so that each lookup yields a non-null entity. Today's live
 * times come from the repository's today call, while today's and tomorrow's cached times are
 * looked up by a date string built from the device clock. A null value from the repository becomes
 * a failed Result carrying NoSuchElementException.
 */
package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.domain.repository.PrayerTimesRepository

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

/**
 * Use case for fetching prayer times
 */
class GetPrayerTimesUseCase @Inject constructor(
    private val repository: PrayerTimesRepository
) {
    /**
     * Get today's prayer times for a specific country and city
     */
    suspend fun getToday(countryId: Int, cityId: Int): Result<PrayerTimesEntity> {
        // mapCatching turns a successful null into a failure, and a repository failure passes
        // through unchanged.
        return repository.getTodayPrayerTimes(countryId, cityId)
            .mapCatching { it ?: throw NoSuchElementException("no prayer times") }
    }

    /**
     * Get cached prayer times for today
     */
    suspend fun getCachedToday(countryId: Int, cityId: Int): Result<PrayerTimesEntity> {
        val today = Calendar.getInstance()
        // Locale.US keeps the month/day/year key in ASCII digits whatever the device locale is.
        val dateString =
            SimpleDateFormat("MM/dd/yyyy", Locale.US).format(today.time)
        return repository.getCachedPrayerTimesByDate(countryId, cityId, dateString)
            .mapCatching { it ?: throw NoSuchElementException("no prayer times") }
    }

    /**
     * Get cached prayer times for tomorrow
     */
    suspend fun getTomorrow(countryId: Int, cityId: Int): Result<PrayerTimesEntity> {
        val tomorrow = Calendar.getInstance()
        // Calendar.add rolls over month and year, so the last day of a month gives the first day
        // of the next.
        tomorrow.add(Calendar.DATE, 1)
        val dateString =
            SimpleDateFormat("MM/dd/yyyy", Locale.US).format(tomorrow.time)
        return repository.getCachedPrayerTimesByDate(countryId, cityId, dateString)
            .mapCatching { it ?: throw NoSuchElementException("no prayer times") }
    }
}
