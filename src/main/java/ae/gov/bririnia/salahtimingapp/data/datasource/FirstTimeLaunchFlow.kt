/*
 * Turns the upstream Preferences flow into a Boolean flow of the FIRST_TIME_LAUNCH flag,
 * collecting upstream anew through a FirstTimeLaunchFlowCollector on every collect.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import androidx.datastore.preferences.core.Preferences

private class FirstTimeLaunchFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Preferences>,
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(FirstTimeLaunchFlowCollector(collector))
    }
}
