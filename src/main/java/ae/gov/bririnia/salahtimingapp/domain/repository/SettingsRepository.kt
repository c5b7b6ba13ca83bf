/*
 * Contract for reading the app settings as a Flow and changing them one field at a time through
 * suspend setters.
 */
package ae.gov.bririnia.salahtimingapp.domain.repository

import ae.gov.bririnia.salahtimingapp.domain.model.AppSettings
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.DisplayMode
import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import kotlinx.coroutines.flow.Flow

/**
 * Repository for the stored app settings.
 */
interface SettingsRepository {
    /**
     * Collectors of this Flow see each later change; a caller that needs one snapshot takes
     * first(), as the daily refresh worker does.
     */
    fun getSettings(): Flow<AppSettings>
    suspend fun setCity(city: City)
    suspend fun setAzanEnabled(prayerType: PrayerType, enabled: Boolean)
    suspend fun setVolume(level: Float)
    suspend fun setDisplayMode(mode: DisplayMode)
    suspend fun setOrientation(orientation: ScreenOrientation)
    suspend fun setFirstTimeLaunchCompleted()
}
