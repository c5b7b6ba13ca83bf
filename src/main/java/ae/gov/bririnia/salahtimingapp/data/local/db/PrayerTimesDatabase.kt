/*
 * Room database holding the prayer_times and adhkaar tables at schema version 1, with Converters
 * registered for column types. Room generates the implementation of this abstract class and of its
 * two DAO getters.
 */
package ae.gov.bririnia.salahtimingapp.data.local.db

import ae.gov.bririnia.salahtimingapp.data.local.entity.AdhkaarLocalEntity
import ae.gov.bririnia.salahtimingapp.data.local.entity.PrayerTimeLocalEntity

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [
        PrayerTimeLocalEntity::class,
        AdhkaarLocalEntity::class],
    version = 1,
    exportSchema = true
)
@TypeConverters(Converters::class)
abstract class PrayerTimesDatabase : RoomDatabase() {
    abstract fun prayerTimesDao(): PrayerTimesDao
    abstract fun adhkaarDao(): AdhkaarDao
}
