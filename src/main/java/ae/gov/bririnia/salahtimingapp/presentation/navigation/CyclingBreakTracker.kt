package ae.gov.bririnia.salahtimingapp.presentation.navigation

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Break after one full hikma/announcement round: while it is active the main clock screen (Home)
 * stays up. Shared by NewAdhkaarViewModel, which starts it, and AutoNavigationManager, which reads it.
 */
@Singleton
class CyclingBreakTracker @Inject constructor() {

    @Volatile
    private var breakUntilMillis: Long = 0L

    fun startBreak(durationMinutes: Int) {
        breakUntilMillis = System.currentTimeMillis() + durationMinutes * 60_000L
    }

    fun isBreakActive(): Boolean = System.currentTimeMillis() < breakUntilMillis

    fun clearBreak() {
        breakUntilMillis = 0L
    }
}
