/*
 * Forwards a new display mode to the settings repository with no validation or mapping.
 */
package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.model.DisplayMode
import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository
import javax.inject.Inject

/**
 * Use case for updating the display mode.
 */
class SetDisplayModeUseCase @Inject constructor(
    private val repository: SettingsRepository
) {
    /**
     * Callable as setDisplayMode(mode) through the invoke operator.
     */
    suspend operator fun invoke(mode: DisplayMode) {
        repository.setDisplayMode(mode)
    }
}
