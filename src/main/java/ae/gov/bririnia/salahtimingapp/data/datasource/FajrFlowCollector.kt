/*
 * Forwards the FAJR value of every Preferences snapshot downstream, so an absent key is emitted as
 * true and only a stored false yields false.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSourceImpl.Keys
import androidx.datastore.preferences.core.Preferences

internal class FajrFlowCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[Keys.FAJR] ?: true)
    }
}
