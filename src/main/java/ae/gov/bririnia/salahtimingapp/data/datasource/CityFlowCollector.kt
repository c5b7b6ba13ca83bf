package ae.gov.bririnia.salahtimingapp.data.datasource

import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSourceImpl.Keys
import ae.gov.bririnia.salahtimingapp.domain.model.City
import androidx.datastore.preferences.core.Preferences

internal class CityFlowCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<City>,
    private val dataSource: SettingsLocalDataSourceImpl,
) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Try to read the saved City JSON first.
        val json = value[Keys.CITY_JSON]
        val city = if (json != null) {
            try {
                // Gson reads an empty CITY_JSON as null
                dataSource.gson.fromJson(json, City::class.java) ?: City.DUBAI_CITY
            } catch (e: Exception) {
                // A corrupt CITY_JSON falls back to Dubai directly; the CITY key is not consulted
                // in that case.
                City.DUBAI_CITY
            }
        } else {
            // Fall back to the CITY display-name key
            val displayName = value[Keys.CITY]
            // With no CITY key either, Dubai's display name is used for the lookup.
            City.fromDisplayName(displayName ?: City.DUBAI_CITY.displayName)
        }
        collector.emit(city)
    }
}
