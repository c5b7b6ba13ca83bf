package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.data.datasource.AdhkaarLocalDataSource
import ae.gov.bririnia.salahtimingapp.data.mapper.AdhkaarLocalMapper
import ae.gov.bririnia.salahtimingapp.domain.model.AppConfigEntity
import ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils

import javax.inject.Inject

/**
 * Use case for the server-driven timing config, read from the cached daily content only (no
 * network call, since it is polled).
 */
class GetAppConfigUseCase @Inject constructor(
    private val localDataSource: AdhkaarLocalDataSource
) {
    /**
     * Today's cached config, else the latest cached one, else [AppConfigEntity.default]. Never
     * throws.
     */
    suspend fun getConfigWithLatestFallback(): AppConfigEntity {
        return try {
            val cached = localDataSource.getByDate(DateTimeUtils.getCurrentSimpleDate())
                ?: localDataSource.getLatest()
            cached?.let { with(AdhkaarLocalMapper) { it.toDomain() }.configs } ?: AppConfigEntity.default()
        } catch (e: Exception) {
            AppConfigEntity.default()
        }
    }
}
