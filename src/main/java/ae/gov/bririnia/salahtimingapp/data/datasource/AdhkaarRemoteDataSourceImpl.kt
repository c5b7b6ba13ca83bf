/*
 * Fetches the daily Adhkaar content from AdhkaarApiService and wraps the outcome in a Result, so a
 * network or parsing error reaches the caller as a failure value instead of a thrown exception.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.remote.api.AdhkaarApiService
import ae.gov.bririnia.salahtimingapp.data.remote.models.AdhkaarResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdhkaarRemoteDataSourceImpl @Inject constructor(
    private val apiService: AdhkaarApiService
) : AdhkaarRemoteDataSource {

    /**
     * Any exception from the call is returned as a failure.
     */
    override suspend fun getDailyContent(): Result<AdhkaarResponse?> {
        // The call runs on Dispatchers.IO whatever dispatcher the caller is on.
        return withContext(Dispatchers.IO) {
            try {
                Result.success(apiService.getDailyContent())
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
