/*
 * Forwards one prayer's Azan on/off choice to the settings repository without added logic.
 */
package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import javax.inject.Inject

/**
 * Use case for enabling/disabling Azan for a specific prayer.
 */
class SetAzanEnabledUseCase @Inject constructor(
    private val repository: SettingsRepository
) {
    /**
     * Suspending, so callers must run it inside a coroutine.
     */
    suspend operator fun invoke(prayerType: PrayerType, enabled: Boolean) {
        repository.setAzanEnabled(prayerType, enabled)
    }
}
