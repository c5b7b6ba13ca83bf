/*
 * When invoked on MutablePreferences, stores the captured flag under ISHA, overwriting any earlier
 * value and leaving every other key untouched.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSourceImpl.Keys
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Preferences transform for setIsha().
 */
private class SetIshaEdit(private val enabled: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Keys.ISHA] = enabled
    }
}
