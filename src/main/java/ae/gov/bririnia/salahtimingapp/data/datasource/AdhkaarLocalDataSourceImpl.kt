/*
 * Forwards each call of the Adhkaar cache straight to AdhkaarDao, adding no mapping, checks or
 * dispatcher switch of its own; save maps onto the DAO's upsert.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.local.db.AdhkaarDao
import ae.gov.bririnia.salahtimingapp.data.local.entity.AdhkaarLocalEntity
import javax.inject.Inject

class AdhkaarLocalDataSourceImpl @Inject constructor(
    private val dao: AdhkaarDao
) : AdhkaarLocalDataSource {

    override suspend fun getByDate(date: String): AdhkaarLocalEntity? = dao.getByDate(date)

    override suspend fun getLatest(): AdhkaarLocalEntity? = dao.getLatest()

    override suspend fun save(entity: AdhkaarLocalEntity) = dao.upsert(entity)
}
