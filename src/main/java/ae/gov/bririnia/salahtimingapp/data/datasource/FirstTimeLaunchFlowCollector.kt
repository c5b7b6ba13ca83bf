/*
 * Emits the FIRST_TIME_LAUNCH value of each Preferences snapshot, and emits true while the key is
 * absent, so only an explicitly stored false yields false.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSourceImpl.Keys
import androidx.datastore.preferences.core.Preferences

internal class FirstTimeLaunchFlowCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[Keys.FIRST_TIME_LAUNCH] ?: true)
    }
}
