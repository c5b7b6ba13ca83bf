/*
 * Turns each Preferences snapshot into a DisplayMode: the stored display name, or AUTO's display
 * name when unset, goes through DisplayMode.fromDisplayName and the result is emitted downstream.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.domain.model.DisplayMode

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class DisplayModeCollector(
    private val collector: FlowCollector<DisplayMode>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[SettingsLocalDataSourceImpl.Keys.DISPLAY_MODE] ?: DisplayMode.AUTO.displayName
        collector.emit(DisplayMode.fromDisplayName(raw))
    }
}
