package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.local.entity.AdhkaarLocalEntity

/**
 * Room cache of the daily Adhkaar content, one row per "yyyy-MM-dd" date.
 */
interface AdhkaarLocalDataSource {
    suspend fun getByDate(date: String): AdhkaarLocalEntity?
    suspend fun getLatest(): AdhkaarLocalEntity?
    suspend fun save(entity: AdhkaarLocalEntity)
}
