/*
 * Exposes a Preferences flow as a DisplayMode flow; collecting it collects the source through a
 * new DisplayModeCollector, so the source is read only while someone collects.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.domain.model.DisplayMode

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisplayModeFlow(private val flow: Flow<Preferences>) : Flow<DisplayMode> {
    override suspend fun collect(
        collector: FlowCollector<DisplayMode>
    ) = flow.collect(DisplayModeCollector(collector))
}
