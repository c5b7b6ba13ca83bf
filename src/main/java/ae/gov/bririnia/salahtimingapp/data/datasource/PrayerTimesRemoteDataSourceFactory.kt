/*
 * Chooses between the old and new prayer-times APIs from a global configuration switch each time a
 * source is requested.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.core.config.ApiConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.ApiSource
import javax.inject.Inject
import javax.inject.Provider

/**
 * Picks the remote data source for ApiConfiguration.SELECTED_API_SOURCE.
 */
class PrayerTimesRemoteDataSourceFactory @Inject constructor(
    private val oldApiDataSource: Provider<PrayerTimesRemoteDataSourceImpl>,
    private val newApiDataSource: Provider<PrayerTimesRemoteDataSourceV2Impl>
) {
    fun getRemoteDataSource(): PrayerTimesRemoteDataSource {
        // Through the Providers, only the chosen implementation is requested. The when must be
        // exhaustive, so a new ApiSource will not compile until it is handled here.
        return when (ApiConfiguration.SELECTED_API_SOURCE) {
            ApiSource.OldApi -> oldApiDataSource.get()
            ApiSource.NewApi -> newApiDataSource.get()
        }
    }
}
