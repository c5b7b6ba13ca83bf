/*
 * Passes the requested screen orientation to the settings repository, adding nothing beyond the
 * call itself.
 */
package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository
import javax.inject.Inject

/**
 * Use case for updating screen orientation.
 */
class SetOrientationUseCase @Inject constructor(
    private val repository: SettingsRepository
) {
    /**
     * Must be called from a coroutine, since it suspends.
     */
    suspend operator fun invoke(orientation: ScreenOrientation) {
        repository.setOrientation(orientation)
    }
}
