/*
 * Writes a chosen ScreenOrientation into the ORIENTATION key when invoked on MutablePreferences.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSourceImpl.Keys
import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Preferences transform that writes the orientation as a String.
 */
internal class SetOrientationEdit(private val orientation: ScreenOrientation) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Stores the enum constant's name rather than its ordinal, so the saved string changes if
        // a constant is renamed, but not if constants are reordered.
        preferences[Keys.ORIENTATION] = orientation.name
    }
}
