/*
 * Exposes a Preferences flow as a Float volume flow, giving each collector a new VolumeCollector
 * that shares the passed settings object for the default level.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VolumeFlow(
    private val flow: Flow<Preferences>,
    private val settings: SettingsLocalDataSourceImpl
) : Flow<Float> {
    override suspend fun collect(
        collector: FlowCollector<Float>
    ) = flow.collect(VolumeCollector(collector, settings))
}
