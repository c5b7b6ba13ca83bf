/*
 * Wraps a preferences flow as a Flow of ScreenOrientation. Each collect call starts its own
 * upstream collection and routes every snapshot through a new OrientationCollector.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrientationFlow(
    private val upstream: Flow<Preferences>
) : Flow<ScreenOrientation> {
    override suspend fun collect(collector: FlowCollector<ScreenOrientation>) {
        upstream.collect(OrientationCollector(collector))
    }
}
