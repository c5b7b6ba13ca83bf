/*
 * Reads the current app settings once from the repository's settings stream.
 */
package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.model.AppSettings
import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.first

/**
 * Use case for getting app settings
 */
class GetSettingsUseCase @Inject constructor(
    private val repository: SettingsRepository
) {
    suspend operator fun invoke(): AppSettings {
        // first() suspends until the flow emits, then keeps only that value; later changes are not
        // seen.
        return repository.getSettings().first()
    }
}
