/*
 * Turns the individual settings flows of the local data source into one reactive AppSettings
 * stream, and forwards each setter to the matching local write. The five per-prayer azan flags are
 * first merged into AzanPreferences. That result is then joined with city, volume, display mode,
 * orientation and the first-launch flag. The repository keeps no state of its own, so a write
 * reaches collectors only when the data source's flow for that value emits again.
 */
package ae.gov.bririnia.salahtimingapp.data.repository

import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSource
import ae.gov.bririnia.salahtimingapp.domain.model.AppSettings
import ae.gov.bririnia.salahtimingapp.domain.model.AzanPreferences
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.DisplayMode
import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import ae.gov.bririnia.salahtimingapp.domain.model.VolumeSettings
import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Implementation of SettingsRepository that delegates to SettingsLocalDataSource.
 */
@Singleton
class SettingsRepositoryImpl @Inject constructor(
    private val local: SettingsLocalDataSource,
) : SettingsRepository {

    /**
     * combine emits nothing until all five flags have emitted at least once, then rebuilds
     * AzanPreferences whenever any single flag changes.
     */
    private val azanFlow: Flow<AzanPreferences> =
        combine(
            local.fajrEnabled,
            local.dhuhrEnabled,
            local.asrEnabled,
            local.maghribEnabled,
            local.ishaEnabled
        ) { fajr, dhuhr, asr, maghrib, isha ->
            AzanPreferences(
                fajr = fajr,
                dhuhr = dhuhr,
                asr = asr,
                maghrib = maghrib,
                isha = isha
            )
        }

    // Combined in two stages, since combine takes at most five typed flows
    private val settings: Flow<AppSettings> = combine(
        combine(
            local.selectedCity,
            azanFlow,
            local.volumeLevel,
            local.displayMode
        ) { city, azan, volumeLevel, displayMode ->
            SettingsPartial(city, azan, volumeLevel, displayMode)
        },
        local.orientation,
        local.isFirstTimeLaunch
    ) { partial, orientation, isFirstTimeLaunch ->
        AppSettings(
            city = partial.city,
            azan = partial.azan,
            volume = VolumeSettings(partial.volumeLevel),
            displayMode = partial.displayMode,
            orientation = orientation,
            isFirstTimeLaunch = isFirstTimeLaunch,
        )
    }

    /**
     * Returns the same cold flow on every call; each collector starts its own collection of the
     * underlying data-source flows.
     */
    override fun getSettings(): Flow<AppSettings> = settings

    override suspend fun setCity(city: ae.gov.bririnia.salahtimingapp.domain.model.City) {
        local.setCity(city)
    }

    /**
     * Maps each prayer to one of the five stored flags.
     */
    override suspend fun setAzanEnabled(prayerType: PrayerType, enabled: Boolean) {
        when (prayerType) {
            PrayerType.FAJR -> local.setFajr(enabled)
            PrayerType.DHUHR -> local.setDhuhr(enabled)
            // Jumaa has no flag of its own, so toggling it writes the Dhuhr flag, and
            // AzanPreferences.dhuhr reflects whichever of the two was set last.
            PrayerType.JUMAA -> local.setDhuhr(enabled)
            PrayerType.ASR -> local.setAsr(enabled)
            PrayerType.MAGHRIB -> local.setMaghrib(enabled)
            PrayerType.ISHA -> local.setIsha(enabled)
        }
    }

    /**
     * The level is passed through without clamping and comes back in AppSettings wrapped in
     * VolumeSettings.
     */
    override suspend fun setVolume(level: Float) {
        local.setVolume(level)
    }

    override suspend fun setDisplayMode(mode: ae.gov.bririnia.salahtimingapp.domain.model.DisplayMode) {
        local.setDisplayMode(mode)
    }

    override suspend fun setOrientation(orientation: ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation) {
        local.setOrientation(orientation)
    }

    override suspend fun setFirstTimeLaunchCompleted() {
        local.setFirstTimeLaunchCompleted()
    }

    /**
     * Carries the four first-stage values into the outer combine, which adds orientation and the
     * first-launch flag to build AppSettings.
     */
    private data class SettingsPartial(
        val city: City,
        val azan: AzanPreferences,
        val volumeLevel: Float,
        val displayMode: DisplayMode,
    )
}
