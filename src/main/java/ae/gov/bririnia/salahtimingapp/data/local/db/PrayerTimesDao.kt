/*
 * Room queries for cached prayer times, each scoped by country and city. A whole month can be
 * written, read back in date order or cleared at once, and a single day can be looked up.
 */
package ae.gov.bririnia.salahtimingapp.data.local.db

import ae.gov.bririnia.salahtimingapp.data.local.entity.PrayerTimeLocalEntity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PrayerTimesDao {

    /**
     * With REPLACE, a new row that clashes with an existing one deletes it and takes its place.
     * The clash can be on the primary key or on the unique country, city and date index.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(items: List<PrayerTimeLocalEntity>)

    @Query("""
        SELECT * 
        FROM prayer_times 
        WHERE countryId = :countryId AND cityId = :cityId AND year = :year AND month = :month
        ORDER BY gregorian_date
    """)
    suspend fun getMonth(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int
    ): List<PrayerTimeLocalEntity>

    @Query("""
        SELECT *
        FROM prayer_times
        WHERE countryId = :countryId AND cityId = :cityId AND gregorian_date = :date
        LIMIT 1
    """)
    suspend fun getByDate(
        countryId: Int,
        cityId: Int,
        date: String
    ): PrayerTimeLocalEntity?

    @Query("""
        DELETE FROM prayer_times
        WHERE countryId = :countryId AND cityId = :cityId AND year = :year AND month = :month
    """)
    suspend fun deleteMonth(
        countryId: Int,
        cityId: Int,
        year: Int,
        month: Int
    )
}
