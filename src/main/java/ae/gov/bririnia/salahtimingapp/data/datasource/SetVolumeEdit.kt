/*
 * Stores a volume level under the VOLUME key of the MutablePreferences it is invoked with.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSourceImpl.Keys
import androidx.datastore.preferences.core.MutablePreferences
import kotlin.ranges.coerceIn

/**
 * Preferences transform that writes the volume level, clamped to 0..1.
 */
private class SetVolumeEdit(private val level: Float) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // For example, 1.5f is stored as 1f, -0.2f as 0f, and 0.4f is kept unchanged.
        preferences[Keys.VOLUME] = level.coerceIn(0f, 1f)
    }
}
