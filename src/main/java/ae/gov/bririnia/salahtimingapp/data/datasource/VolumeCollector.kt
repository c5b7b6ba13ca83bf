/*
 * Reads the volume from each Preferences snapshot, falling back to the settings object's
 * defaultVolumeLevel, and emits it clamped; for example a stored 1.5 emits 1.0, and -0.2 emits
 * 0.0.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class VolumeCollector(
    private val collector: FlowCollector<Float>,
    private val settings: SettingsLocalDataSourceImpl
) : FlowCollector<Preferences> {
    // Stored volume (or the default) is clamped to the 0..1 range.
    override suspend fun emit(value: Preferences) = collector.emit(
        (value[SettingsLocalDataSourceImpl.Keys.VOLUME] ?: settings.defaultVolumeLevel)
            .coerceIn(0f, 1f)
    )
}
