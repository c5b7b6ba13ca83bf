package ae.gov.bririnia.salahtimingapp.data.datasource

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each Preferences snapshot from the wrapped flow goes through DhuhrFlowCollector before
 * emission.
 */
class BooleanFlow3(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) = flow.collect(DhuhrFlowCollector(collector))
}
