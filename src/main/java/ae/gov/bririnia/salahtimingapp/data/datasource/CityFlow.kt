/*
 * Adapts a flow of DataStore Preferences into a flow of City values by wrapping each downstream
 * collector in a CityFlowCollector, which decodes every emitted snapshot.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.domain.model.City
import androidx.datastore.preferences.core.Preferences

internal class CityFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Preferences>,
    private val dataSource: SettingsLocalDataSourceImpl,
) : kotlinx.coroutines.flow.Flow<City> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<City>) {
        upstream.collect(CityFlowCollector(collector, dataSource))
    }
}
