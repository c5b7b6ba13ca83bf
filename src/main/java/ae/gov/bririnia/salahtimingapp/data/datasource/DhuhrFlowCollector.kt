/*
 * Reads the DHUHR flag from each Preferences snapshot and forwards it downstream, emitting true
 * while the key has never been written.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSourceImpl.Keys
import androidx.datastore.preferences.core.Preferences

internal class DhuhrFlowCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[Keys.DHUHR] ?: true)
    }
}
