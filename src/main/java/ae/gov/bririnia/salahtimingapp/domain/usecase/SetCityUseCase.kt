/*
 * Hands the chosen city to the settings repository as one whole value, unchanged.
 */
package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository
import javax.inject.Inject

/**
 * Use case for updating the selected city.
 */
class SetCityUseCase @Inject constructor(
    private val repository: SettingsRepository
) {
    /**
     * Suspends until the repository call completes.
     */
    suspend operator fun invoke(city: City) {
        repository.setCity(city)
    }
}
