/*
 * Forwards a volume level to the settings repository.
 */
package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository
import javax.inject.Inject

/**
 * Use case for updating the volume level.
 */
class SetVolumeUseCase @Inject constructor(
    private val repository: SettingsRepository
) {
    /**
     * The Float passes through exactly as given, with no scaling here.
     */
    suspend operator fun invoke(level: Float) {
        repository.setVolume(level)
    }
}
