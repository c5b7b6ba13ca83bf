package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository
import javax.inject.Inject

/**
 * Use case for marking first time launch as completed.
 */
class SetFirstTimeLaunchCompletedUseCase @Inject constructor(
    private val repository: SettingsRepository
) {
    suspend operator fun invoke() {
        // Takes no argument, so this use case can only mark completion, not undo it.
        repository.setFirstTimeLaunchCompleted()
    }
}
