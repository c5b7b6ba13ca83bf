package ae.gov.bririnia.salahtimingapp.di

import ae.gov.bririnia.salahtimingapp.data.datasource.AdhkaarLocalDataSource
import ae.gov.bririnia.salahtimingapp.data.datasource.AdhkaarLocalDataSourceImpl
import ae.gov.bririnia.salahtimingapp.data.datasource.AdhkaarRemoteDataSource
import ae.gov.bririnia.salahtimingapp.data.datasource.AdhkaarRemoteDataSourceImpl
import ae.gov.bririnia.salahtimingapp.data.datasource.PrayerTimesLocalDataSource
import ae.gov.bririnia.salahtimingapp.data.datasource.PrayerTimesLocalDataSourceImpl
import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSource
import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSourceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Dependency Injection for Data Source Interfaces
 *
 * Binds DataSource interfaces to their implementations as singletons.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DataSourceModule {

    /**
     * Bind AdhkaarRemoteDataSource interface to implementation
     */
    @Binds
    @Singleton
    abstract fun bindAdhkaarRemoteDataSource(
        impl: AdhkaarRemoteDataSourceImpl,
    ): AdhkaarRemoteDataSource

    /**
     * Bind AdhkaarLocalDataSource interface to implementation
     */
    @Binds
    @Singleton
    abstract fun bindAdhkaarLocalDataSource(
        impl: AdhkaarLocalDataSourceImpl,
    ): AdhkaarLocalDataSource

    /**
     * Bind PrayerTimesLocalDataSource interface to implementation
     */
    @Binds
    @Singleton
    abstract fun bindPrayerTimesLocalDataSource(
        impl: PrayerTimesLocalDataSourceImpl,
    ): PrayerTimesLocalDataSource

    /**
     * Bind SettingsLocalDataSource interface to implementation
     */
    @Binds
    @Singleton
    abstract fun bindSettingsLocalDataSource(
        impl: SettingsLocalDataSourceImpl,
    ): SettingsLocalDataSource
}
