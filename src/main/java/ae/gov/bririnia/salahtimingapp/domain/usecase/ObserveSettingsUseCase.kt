/*
 * Passes the repository's settings flow through, so callers see every update, unlike
 * GetSettingsUseCase, which keeps only the first.
 */
package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.model.AppSettings
import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Use case for observing settings changes
 */
class ObserveSettingsUseCase @Inject constructor(
    private val repository: SettingsRepository
) {
    operator fun invoke(): Flow<AppSettings> {
        // No mapping or filtering is applied to emitted settings.
        return repository.getSettings()
    }
}
