/*
 * Exposes the FAJR flag as a Boolean flow; each collect call subscribes upstream through a new
 * FajrFlowCollector.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import androidx.datastore.preferences.core.Preferences

private class FajrFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Preferences>,
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(FajrFlowCollector(collector))
    }
}
