/*
 * Implements the prayer-times cache over PrayerTimesDao: a month is refreshed by clearing and
 * rewriting its rows, and reads pass straight through to the DAO.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.local.db.PrayerTimesDao
import ae.gov.bririnia.salahtimingapp.data.local.entity.PrayerTimeLocalEntity
import javax.inject.Inject

class PrayerTimesLocalDataSourceImpl @Inject constructor(
    private val dao: PrayerTimesDao
) : PrayerTimesLocalDataSource {

    /**
     * The month's rows are deleted, then the given items written; an empty list leaves the month
     * empty.
     */
    override suspend fun replaceMonth(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int,
        items: List<PrayerTimeLocalEntity>
    ) {
        // Deleting first drops days that are missing from the new list, which upsertAll alone
        // would keep.
        dao.deleteMonth(countryId, cityId, year, month)
        dao.upsertAll(items)
    }

    override suspend fun getMonth(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int
    ): List<PrayerTimeLocalEntity> = dao.getMonth(countryId, cityId, year, month)

    /**
     * date uses the cache's "MM/dd/yyyy" form; null means no row was stored for that city and day.
     */
    override suspend fun getByDate(
        countryId: Int,
        cityId: Int,
        date: String
    ): PrayerTimeLocalEntity? = dao.getByDate(countryId, cityId, date)
}
