/*
 * Creates the app's single Room database file, prayer_times.db, and exposes its two DAOs, each
 * taken from that one singleton database instance.
 */
package ae.gov.bririnia.salahtimingapp.di

import ae.gov.bririnia.salahtimingapp.data.local.db.AdhkaarDao
import ae.gov.bririnia.salahtimingapp.data.local.db.PrayerTimesDao
import ae.gov.bririnia.salahtimingapp.data.local.db.PrayerTimesDatabase
import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides Room [PrayerTimesDatabase] and its DAOs as singletons.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * With destructive fallback, a schema version change that has no migration makes Room drop and
     * recreate the tables, erasing stored rows rather than crashing.
     */
    @Provides
    @Singleton
    fun providePrayerTimesDatabase(
        @ApplicationContext context: Context,
    ): PrayerTimesDatabase = Room.databaseBuilder(
        context,
        PrayerTimesDatabase::class.java,
        "prayer_times.db",
    ).fallbackToDestructiveMigration().build()

    /**
     * Singleton scope means every injector reuses this one DAO.
     */
    @Provides
    @Singleton
    fun providePrayerTimesDao(db: PrayerTimesDatabase): PrayerTimesDao = db.prayerTimesDao()

    @Provides
    @Singleton
    fun provideAdhkaarDao(db: PrayerTimesDatabase): AdhkaarDao = db.adhkaarDao()
}
