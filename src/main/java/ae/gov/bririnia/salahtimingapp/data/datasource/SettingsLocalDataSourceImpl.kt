package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.DisplayMode
import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import android.content.Context
import android.content.res.Configuration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * SettingsLocalDataSourceImpl.kt - Implementation of SettingsLocalDataSource
 *
 * ## Overview
 * Concrete implementation that uses DataStore Preferences for storing all user
 * settings. Handles mapping between domain models and storage keys.
 *
 * ## Features
 *
 * ### Type Safety
 * - Uses typed keys (stringPreferencesKey, booleanPreferencesKey, etc.)
 * - Domain model conversions (City, DisplayMode, ScreenOrientation)
 *
 * ### Device-Based Defaults
 * - Volume level: 0.0 for TV devices and phones, 0.5 for larger screens
 * - Detected via UI mode and screen size
 *
 * ### Serialization
 * - City objects are serialized to JSON for storage
 * - Deserialized on read
 *
 * @see SettingsLocalDataSource
 */
class SettingsLocalDataSourceImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    @ApplicationContext private val context: Context
) : SettingsLocalDataSource {
    
    internal val gson = Gson()

    /**
     * These strings name the stored entries; renaming one leaves existing values unreachable.
     */
    internal object Keys {
        val CITY = stringPreferencesKey("selected_city")
        val CITY_JSON = stringPreferencesKey("selected_city_json")
        val FAJR = booleanPreferencesKey("azan_fajr")
        val DHUHR = booleanPreferencesKey("azan_dhuhr")
        val ASR = booleanPreferencesKey("azan_asr")
        val MAGHRIB = booleanPreferencesKey("azan_maghrib")
        val ISHA = booleanPreferencesKey("azan_isha")
        val VOLUME = floatPreferencesKey("volume_level")
        val DISPLAY_MODE = stringPreferencesKey("display_mode")
        val ORIENTATION = stringPreferencesKey("screen_orientation")
        val FIRST_TIME_LAUNCH = booleanPreferencesKey("first_time_launch")
    }

    /**
     * Reactive city stream, deserialized from the stored JSON (see CityFlowCollector for the
     * fallbacks).
     */
    override val selectedCity: Flow<City> = CityFlow(dataStore.data, this)

    /**
     * An absent key counts as enabled, so every prayer's azan is on until switched off.
     */
    override val fajrEnabled: Flow<Boolean> = dataStore.data
        .map { it[Keys.FAJR] ?: true }

    override val dhuhrEnabled: Flow<Boolean> = dataStore.data
        .map { it[Keys.DHUHR] ?: true }

    override val asrEnabled: Flow<Boolean> = dataStore.data
        .map { it[Keys.ASR] ?: true }

    override val maghribEnabled: Flow<Boolean> = dataStore.data
        .map { it[Keys.MAGHRIB] ?: true }

    override val ishaEnabled: Flow<Boolean> = dataStore.data
        .map { it[Keys.ISHA] ?: true }

    /**
     * Default volume level depends on device type.
     * TV devices (UI_MODE_TYPE_TELEVISION) and phones default to 0.0;
     * larger screens default to 0.5 (50%).
     */
    internal val defaultVolumeLevel: Float
        get() = if ((context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
            Configuration.UI_MODE_TYPE_TELEVISION) {
            // Only non-TV devices with smallestScreenWidthDp of 600 or more get 0.5; for example,
            // 720 gives 0.5 and 411 gives 0.0.
            0.0f
        } else if (context.resources.configuration.smallestScreenWidthDp < 600) {
            // Mobile phones typically have smallestScreenWidthDp < 600
            0.0f
        } else {
            0.5f
        }

    /**
     * The default is not stored, so it is computed on every emission from the current
     * configuration until setVolume writes a value.
     */
    override val volumeLevel: Flow<Float> = dataStore.data
        .map { it[Keys.VOLUME] ?: defaultVolumeLevel }

    /**
     * A missing key, or an unknown name, falls back to AUTO.
     */
    override val displayMode: Flow<DisplayMode> = dataStore.data
        .map { prefs ->
            prefs[Keys.DISPLAY_MODE]?.let { DisplayMode.fromDisplayName(it) }
                ?: DisplayMode.AUTO
        }

    override val orientation: Flow<ScreenOrientation> = OrientationFlow(dataStore.data)

    /**
     * Stays true until setFirstTimeLaunchCompleted runs; nothing here sets it back.
     */
    override val isFirstTimeLaunch: Flow<Boolean> = dataStore.data
        .map { it[Keys.FIRST_TIME_LAUNCH] ?: true }

    override suspend fun setCity(city: City) {
        // Both keys are written in one edit, so readers never see the JSON and the display name
        // out of step.
        dataStore.edit { prefs ->
            // Save complete city as JSON
            prefs[Keys.CITY_JSON] = gson.toJson(city)
            // Save city name for quick access
            prefs[Keys.CITY] = city.displayName
        }
    }

    override suspend fun setFajr(enabled: Boolean) {
        dataStore.edit { it[Keys.FAJR] = enabled }
    }

    override suspend fun setDhuhr(enabled: Boolean) {
        dataStore.edit { it[Keys.DHUHR] = enabled }
    }

    override suspend fun setAsr(enabled: Boolean) {
        dataStore.edit { it[Keys.ASR] = enabled }
    }

    override suspend fun setMaghrib(enabled: Boolean) {
        dataStore.edit { it[Keys.MAGHRIB] = enabled }
    }

    override suspend fun setIsha(enabled: Boolean) {
        dataStore.edit { it[Keys.ISHA] = enabled }
    }

    /**
     * The level is stored exactly as given, with no clamping to a range.
     */
    override suspend fun setVolume(level: Float) {
        dataStore.edit { it[Keys.VOLUME] = level }
    }

    override suspend fun setDisplayMode(mode: DisplayMode) {
        // Stored as displayName and read back through fromDisplayName, so the two must stay in
        // agreement for the value to round-trip.
        dataStore.edit { it[Keys.DISPLAY_MODE] = mode.displayName }
    }

    override suspend fun setOrientation(orientation: ScreenOrientation) {
        dataStore.edit(SetOrientationEdit(orientation))
    }
    
    override suspend fun setFirstTimeLaunchCompleted() {
        dataStore.edit { it[Keys.FIRST_TIME_LAUNCH] = false }
    }
}
