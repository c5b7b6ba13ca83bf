/*
 * Room data-access interface for the adhkaar table, keyed by a date string. Readers can look up
 * one date, or fall back to the row written most recently.
 */
package ae.gov.bririnia.salahtimingapp.data.local.db

import ae.gov.bririnia.salahtimingapp.data.local.entity.AdhkaarLocalEntity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AdhkaarDao {
    /**
     * Returns null when no row holds that date. Because date is the primary key, at most one row
     * can match.
     */
    @Query("SELECT * FROM adhkaar WHERE date = :date LIMIT 1")
    suspend fun getByDate(date: String): AdhkaarLocalEntity?

    @Query("SELECT * FROM adhkaar ORDER BY updated_at DESC LIMIT 1")
    suspend fun getLatest(): AdhkaarLocalEntity?

    // Upsert - overwrite same date
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: AdhkaarLocalEntity)

    // Delete entry of a specific date
    @Query("DELETE FROM adhkaar WHERE date = :date")
    suspend fun deleteByDate(date: String)

    // Delete all adhkaar data
    @Query("DELETE FROM adhkaar")
    suspend fun deleteAll()
}
