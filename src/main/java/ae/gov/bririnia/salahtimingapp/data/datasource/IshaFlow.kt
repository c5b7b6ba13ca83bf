/*
 * Wraps a Preferences flow as a Boolean flow whose collectors receive the Isha flag through
 * IshaCollector, one value per upstream snapshot, repeated values included.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IshaFlow(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) = flow.collect(IshaCollector(collector))
}
