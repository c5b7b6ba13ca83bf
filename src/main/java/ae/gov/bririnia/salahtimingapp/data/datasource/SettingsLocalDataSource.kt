package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.DisplayMode
import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation

import kotlinx.coroutines.flow.Flow

/**
 * Data source for settings stored locally.
 */
interface SettingsLocalDataSource {
    // Location settings
    val selectedCity: Flow<City>

    // Prayer time alert settings
    val fajrEnabled: Flow<Boolean>
    /**
     * There is one alert flag per prayer. Shorooq has no alert flag here.
     */
    val dhuhrEnabled: Flow<Boolean>
    val asrEnabled: Flow<Boolean>
    val maghribEnabled: Flow<Boolean>
    val ishaEnabled: Flow<Boolean>

    // Audio settings
    val volumeLevel: Flow<Float>

    // Display settings
    val displayMode: Flow<DisplayMode>

    // Screen orientation setting
    val orientation: Flow<ScreenOrientation>

    // First-time launch flag
    val isFirstTimeLaunch: Flow<Boolean>

    // Location setters
    suspend fun setCity(city: City)
    // Prayer time alert setters
    suspend fun setFajr(enabled: Boolean)
    /**
     * Each setter pairs with the flow of the same prayer above, for example setDhuhr with
     * dhuhrEnabled.
     */
    suspend fun setDhuhr(enabled: Boolean)
    suspend fun setAsr(enabled: Boolean)
    suspend fun setMaghrib(enabled: Boolean)
    suspend fun setIsha(enabled: Boolean)

    // volume setter
    suspend fun setVolume(level: Float)

    // Display setter
    suspend fun setDisplayMode(mode: DisplayMode)

    // Screen orientation setter
    suspend fun setOrientation(orientation: ScreenOrientation)

    // First-time launch setter
    suspend fun setFirstTimeLaunchCompleted()
}
