/*
 * Serves prayer times for a country and city, choosing between a remote source and a local cache
 * based on one connectivity reading per call. When online, a month is fetched remotely, converted
 * to local entities with PrayerTimesLocalMapper, written over that month in the cache, and then
 * converted to domain entities. If the remote call fails, or the device is offline, the cache is
 * read instead. Every public method runs on Dispatchers.IO, catches Exception, and returns it as
 * Result.failure.
 */
package ae.gov.bririnia.salahtimingapp.data.repository

import ae.gov.bririnia.salahtimingapp.data.datasource.PrayerTimesLocalDataSource
import ae.gov.bririnia.salahtimingapp.data.datasource.PrayerTimesRemoteDataSource
import ae.gov.bririnia.salahtimingapp.data.datasource.PrayerTimesRemoteDataSourceFactory
import ae.gov.bririnia.salahtimingapp.data.mapper.PrayerTimesLocalMapper
import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.domain.repository.PrayerTimesRepository
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveNetworkConnectivityUseCase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Implementation of PrayerTimesRepository interface
 * Manages data between remote and local sources using offline-first strategy
 * - Fetches from remote when online
 * - Falls back to cached data when offline
 * - Caches responses after successful fetch
 *
 * Uses PrayerTimesRemoteDataSourceFactory to obtain the remote data source.
 */
class PrayerTimesRepositoryImpl @Inject constructor(
    private val remoteDataSourceFactory: PrayerTimesRemoteDataSourceFactory,
    private val localDataSource: PrayerTimesLocalDataSource,
    private val observeNetworkConnectivityUseCase: ObserveNetworkConnectivityUseCase
) : PrayerTimesRepository {

    /**
     * The factory is asked on every call instead of storing one instance. Each fetch therefore
     * uses whatever source the factory returns at that moment.
     */
    private fun getRemoteDataSource(): PrayerTimesRemoteDataSource {
        return remoteDataSourceFactory.getRemoteDataSource()
    }

    override suspend fun getMonthlyPrayerTimes(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int
    ): Result<List<PrayerTimesEntity>> {
        return withContext(Dispatchers.IO) {
            try {
                // first() takes only the current connectivity value. If connectivity changes
                // during the call, the branch is not chosen again.
                val isOnline = observeNetworkConnectivityUseCase().first()

                if (isOnline) {
                    // Get the current remote data source
                    val remoteDataSource = getRemoteDataSource()

                    // Try to fetch from remote
                    val remoteResult = remoteDataSource.getMonthlyPrayerTimes(
                        countryId, cityId, year, month
                    )

                    if (remoteResult.isSuccess) {
                        // A success holding null becomes an empty list. That empty list is still
                        // passed to replaceMonth below.
                        val remoteData = remoteResult.getOrNull() ?: emptyList()

                        // Map to local entities and cache
                        val localEntities = with(PrayerTimesLocalMapper) {
                            remoteData.toLocal(countryId, cityId, year, month)
                        }
                        // The cache is written before returning. The domain list is built from the
                        // same local entities that were stored, not directly from the remote data.
                        localDataSource.replaceMonth(
                            countryId, cityId, year, month, localEntities
                        )

                        // Return domain entities
                        Result.success(with(PrayerTimesLocalMapper) { localEntities.toDomain() })
                    } else {
                        // If remote fails, try to get from cache
                        val cachedEntities = localDataSource.getMonth(
                            countryId, cityId, year, month
                        )
                        // An empty cached month counts as no data. In that case the remote failure
                        // is returned instead of an empty success.
                        if (cachedEntities.isNotEmpty()) {
                            Result.success(with(PrayerTimesLocalMapper) { cachedEntities.toDomain() })
                        } else {
                            Result.failure(remoteResult.exceptionOrNull() ?: Exception("Unknown error"))
                        }
                    }
                } else {
                    // Offline: get from local cache
                    val cachedEntities = localDataSource.getMonth(
                        countryId, cityId, year, month
                    )
                    if (cachedEntities.isNotEmpty()) {
                        Result.success(with(PrayerTimesLocalMapper) { cachedEntities.toDomain() })
                    } else {
                        Result.failure(Exception("No cached data available and device is offline"))
                    }
                }
            } catch (e: Exception) {
                // This also catches failures from replaceMonth or getMonth. So a cache write that
                // throws after a good remote fetch still yields a failure.
                Result.failure(e)
            }
        }
    }

    override suspend fun getTodayPrayerTimes(
        countryId: Int,
        cityId: Int
    ): Result<PrayerTimesEntity?> {
        return withContext(Dispatchers.IO) {
            try {
                // The year, month and date are read from the device's default calendar and time
                // zone at the moment of the call.
                val calendar = Calendar.getInstance()
                val currentYear = calendar.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, so March gives 2 and becomes 3. This matches the
                // one-based month that getMonthlyPrayerTimes receives.
                val currentMonth = calendar.get(Calendar.MONTH) + 1
                // Locale.US keeps the digits and the two-digit month, two-digit day, four-digit
                // year layout fixed. Lookups below compare this string exactly against stored
                // dates, so entity dates must use the same layout.
                val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                val today = dateFormat.format(calendar.time)

                val isOnline = observeNetworkConnectivityUseCase().first()

                // Today's row is never fetched on its own. The whole current month is fetched and
                // cached, and today's row is picked from it.
                if (isOnline) {
                    // Get the current remote data source
                    val remoteDataSource = getRemoteDataSource()

                    // Try to fetch monthly data and extract today
                    val remoteResult = remoteDataSource.getMonthlyPrayerTimes(
                        countryId, cityId, currentYear, currentMonth
                    )

                    if (remoteResult.isSuccess) {
                        val remoteData = remoteResult.getOrNull() ?: emptyList()
                        val localEntities = with(PrayerTimesLocalMapper) {
                            remoteData.toLocal(countryId, cityId, currentYear, currentMonth)
                        }
                        localDataSource.replaceMonth(
                            countryId, cityId, currentYear, currentMonth, localEntities
                        )

                        // If the month arrives but has no row equal to today, the result is
                        // success with null, not a failure.
                        val todayEntity = localEntities.find { it.date == today }
                        val result = todayEntity?.let { with(PrayerTimesLocalMapper) { it.toDomain() } }
                        Result.success(result)
                    } else {
                        // Try cached today
                        val cachedToday = localDataSource.getByDate(countryId, cityId, today)
                        val result = cachedToday?.let { with(PrayerTimesLocalMapper) { it.toDomain() } }
                        // The check is on cachedToday, not on result, so success here always
                        // carries a mapped entity.
                        if (cachedToday != null) {
                            Result.success(result)
                        } else {
                            // When neither the remote source nor the cache has today's row, the
                            // remote error is returned.
                            Result.failure(remoteResult.exceptionOrNull() ?: Exception("Unknown error"))
                        }
                    }
                } else {
                    // Offline: get today from cache
                    val cachedToday = localDataSource.getByDate(countryId, cityId, today)
                    val result = cachedToday?.let { with(PrayerTimesLocalMapper) { it.toDomain() } }
                    if (cachedToday != null) {
                        Result.success(result)
                    } else {
                        // The offline branch differs from the remote-failure branch only in
                        // returning its own fixed message.
                        Result.failure(Exception("No cached data available and device is offline"))
                    }
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * Reads the cache only; connectivity is never checked and no remote call is made. The date
     * string must match the stored format exactly, such as the MM/dd/yyyy form used by
     * getTodayPrayerTimes.
     */
    override suspend fun getCachedPrayerTimesByDate(
        countryId: Int,
        cityId: Int,
        date: String
    ): Result<PrayerTimesEntity?> {
        return withContext(Dispatchers.IO) {
            try {
                val cached = localDataSource.getByDate(countryId, cityId, date)
                val result = cached?.let { with(PrayerTimesLocalMapper) { it.toDomain() } }
                if (cached != null) {
                    Result.success(result)
                } else {
                    // A missing date is reported as a failure that names the date. This differs
                    // from getTodayPrayerTimes, which returns success with null when an online
                    // fetch lacks today.
                    Result.failure(Exception("No cached data available for date: $date"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

}
