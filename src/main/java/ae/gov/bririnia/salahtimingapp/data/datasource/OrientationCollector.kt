/*
 * Turns each Preferences snapshot into a ScreenOrientation by reading the stored orientation name,
 * then emits the result to the wrapped collector. OrientationFlow plugs this in as the collector
 * of a preferences stream.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class OrientationCollector(
    private val collector: FlowCollector<ScreenOrientation>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Falls back to landscape when no orientation has been stored yet
        val name = value[SettingsLocalDataSourceImpl.Keys.ORIENTATION] ?: "LANDSCAPE"
        collector.emit(ScreenOrientation.fromName(name))
    }
}
