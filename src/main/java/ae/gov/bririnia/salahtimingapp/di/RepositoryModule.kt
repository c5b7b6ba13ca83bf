package ae.gov.bririnia.salahtimingapp.di

import ae.gov.bririnia.salahtimingapp.data.repository.AdhkaarRepositoryImpl
import ae.gov.bririnia.salahtimingapp.data.repository.LocationRepositoryImpl
import ae.gov.bririnia.salahtimingapp.data.repository.NetworkConnectivityRepositoryImpl
import ae.gov.bririnia.salahtimingapp.data.repository.PrayerTimesRepositoryImpl
import ae.gov.bririnia.salahtimingapp.data.repository.SettingsRepositoryImpl
import ae.gov.bririnia.salahtimingapp.domain.repository.AdhkaarRepository
import ae.gov.bririnia.salahtimingapp.domain.repository.LocationRepository
import ae.gov.bririnia.salahtimingapp.domain.repository.NetworkConnectivityRepository
import ae.gov.bririnia.salahtimingapp.domain.repository.PrayerTimesRepository
import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Dependency Injection for Repository Interfaces
 *
 * Binds Repository interfaces to their implementations:
 * - SettingsRepository -> SettingsRepositoryImpl
 * - AdhkaarRepository -> AdhkaarRepositoryImpl
 * - PrayerTimesRepository -> PrayerTimesRepositoryImpl
 * - LocationRepository -> LocationRepositoryImpl
 * - NetworkConnectivityRepository -> NetworkConnectivityRepositoryImpl
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    /**
     * Bind SettingsRepository interface to implementation
     */
    @Binds
    @Singleton
    abstract fun bindSettingsRepository(
        impl: SettingsRepositoryImpl,
    ): SettingsRepository

    /**
     * Bind AdhkaarRepository interface to implementation
     */
    @Binds
    @Singleton
    abstract fun bindAdhkaarRepository(
        impl: AdhkaarRepositoryImpl,
    ): AdhkaarRepository

    /**
     * Bind PrayerTimesRepository interface to implementation
     */
    @Binds
    @Singleton
    abstract fun bindPrayerTimesRepository(
        impl: PrayerTimesRepositoryImpl,
    ): PrayerTimesRepository

    /**
     * Bind LocationRepository interface to implementation
     */
    @Binds
    @Singleton
    abstract fun bindLocationRepository(
        impl: LocationRepositoryImpl,
    ): LocationRepository

    /**
     * Bind NetworkConnectivityRepository interface to implementation
     */
    @Binds
    @Singleton
    abstract fun bindNetworkConnectivityRepository(
        impl: NetworkConnectivityRepositoryImpl,
    ): NetworkConnectivityRepository
}
