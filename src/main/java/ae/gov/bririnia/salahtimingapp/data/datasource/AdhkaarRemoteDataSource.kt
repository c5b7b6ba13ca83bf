package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.remote.models.AdhkaarResponse

/**
 * Remote source of the daily Adhkaar content.
 */
interface AdhkaarRemoteDataSource {
    suspend fun getDailyContent(): Result<AdhkaarResponse?>
}
