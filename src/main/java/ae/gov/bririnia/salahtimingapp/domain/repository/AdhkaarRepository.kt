package ae.gov.bririnia.salahtimingapp.domain.repository

import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarEntity

/**
 * Repository for the daily Adhkaar content.
 */
interface AdhkaarRepository {
    suspend fun getDailyContent(): Result<AdhkaarEntity>
}
