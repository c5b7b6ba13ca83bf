package ae.gov.bririnia.salahtimingapp.data.repository

import ae.gov.bririnia.salahtimingapp.data.datasource.AdhkaarLocalDataSource
import ae.gov.bririnia.salahtimingapp.data.datasource.AdhkaarRemoteDataSource
import ae.gov.bririnia.salahtimingapp.data.mapper.AdhkaarLocalMapper
import ae.gov.bririnia.salahtimingapp.data.mapper.AdhkaarMapper
import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarEntity
import ae.gov.bririnia.salahtimingapp.domain.repository.AdhkaarRepository
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveNetworkConnectivityUseCase
import ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * Implementation of AdhkaarRepository.
 * When online, returns fresh data from the API and caches it locally;
 * falls back to the latest cached data when offline or when the API fails.
 */
class AdhkaarRepositoryImpl @Inject constructor(
    private val remoteDataSource: AdhkaarRemoteDataSource,
    private val localDataSource: AdhkaarLocalDataSource,
    private val observeNetworkConnectivityUseCase: ObserveNetworkConnectivityUseCase
) : AdhkaarRepository {

    /**
     * Get daily Adhkaar content:
     * 1. If online, fetch data from the API
     * 2. Save the API data locally unless today's cached entry has the same lastUpdatedAt
     * 3. If the API fails or returns nothing, return the latest cached data if available
     * 4. If offline, return the latest cached data if available
     */
    override suspend fun getDailyContent(): Result<AdhkaarEntity> {
        // Every data-source call runs on the IO dispatcher. Each return@withContext leaves this
        // whole block with its Result, so the value of fold itself is never used.
        return withContext(Dispatchers.IO) {
            try {
                // Step 1: Check if network is available
                val isOnline = observeNetworkConnectivityUseCase().first()

                // first() takes a single connectivity reading; the state is not checked again
                // while the API call is running.
                if (isOnline) {
                    // Step 2: Online - try to fetch fresh data from API
                    val apiResult = remoteDataSource.getDailyContent()

                    apiResult.fold(
                        onSuccess = { apiResponse ->
                            if (apiResponse != null) {
                                // Step 3: Check if we need to update based on date and lastUpdatedAt
                                val todayDate = DateTimeUtils.getCurrentSimpleDate()
                                // The cache is looked up by today's date, so an entry from an
                                // earlier day never suppresses a save. A null lastUpdatedAt from
                                // the API always leads to a save.
                                val cachedForToday = localDataSource.getByDate(todayDate)

                                // If we have cached data for today AND lastUpdatedAt matches, skip saving
                                if (cachedForToday != null && apiResponse.lastUpdatedAt != null
                                    && cachedForToday.lastUpdatedAt == apiResponse.lastUpdatedAt
                                ) {
                                    // Return API data without saving again
                                    return@withContext Result.success(
                                        with(AdhkaarMapper) { apiResponse.toDomain() }
                                    )
                                }

                                // Step 4: lastUpdatedAt changed (updated) or no cache for today - save new data
                                val entity = with(AdhkaarLocalMapper) { apiResponse.toLocal() }
                                // If saving throws, the catch below turns it into a failure even
                                // though fresh API data was already in hand.
                                localDataSource.save(entity)
                                return@withContext Result.success(
                                    with(AdhkaarMapper) { apiResponse.toDomain() }
                                )
                            } else {
                                // API returned empty response - use cached data
                                val cached = localDataSource.getLatest()
                                // getLatest is not limited to today, so an empty response may
                                // yield content cached on an earlier day.
                                if (cached != null) {
                                    return@withContext Result.success(
                                        with(AdhkaarLocalMapper) { cached.toDomain() }
                                    )
                                }
                                return@withContext Result.failure(Exception("Empty response from API"))
                            }
                        },
                        onFailure = {
                            // Step 5: API failed - fall back to cached data
                            val cached = localDataSource.getLatest()
                            if (cached != null) {
                                // A cached entry replaces the API error, so callers see success
                                // and never learn that the request failed.
                                return@withContext Result.success(
                                    with(AdhkaarLocalMapper) { cached.toDomain() }
                                )
                            } else {
                                // No cache available - return the API error
                                return@withContext Result.failure(
                                    it ?: Exception("Unknown error")
                                )
                            }
                        }
                    )
                } else {
                    // Step 6: Offline - return cached data (no API call)
                    val cached = localDataSource.getLatest()
                    // Offline reads also ignore the date and return whatever entry getLatest
                    // gives.
                    if (cached != null) {
                        return@withContext Result.success(
                            with(AdhkaarLocalMapper) { cached.toDomain() }
                        )
                    } else {
                        return@withContext Result.failure(
                            Exception(
                                "No cached data available and device is offline"
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the connectivity check, the data sources or the mappers all end
                // up here as a failed Result instead of propagating.
                Result.failure(e)
            }
        }
    }
}
