/*
 * Emits the stored Maghrib flag from each Preferences snapshot to the wrapped collector,
 * defaulting to true when no value is stored under that key.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class MaghribCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        collector.emit(value[SettingsLocalDataSourceImpl.Keys.MAGHRIB] ?: true)
}
