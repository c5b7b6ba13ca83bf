/*
 * Writes the captured flag into the MAGHRIB key of the MutablePreferences it is invoked with,
 * replacing any prior value and leaving other keys alone.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSourceImpl.Keys
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Preferences transform for setMaghrib().
 */
private class SetMaghribEdit(private val enabled: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Keys.MAGHRIB] = enabled
    }
}
