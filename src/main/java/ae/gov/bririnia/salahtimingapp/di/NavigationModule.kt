package ae.gov.bririnia.salahtimingapp.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Navigation Dependency Injection Module
 *
 * Provides CoroutineScope for navigation operations,
 * running on Dispatchers.Main.immediate.
 */
@Module
@InstallIn(ActivityComponent::class)
object NavigationModule {

    /**
     * Provides CoroutineScope for navigation operations.
     *
     * Uses a SupervisorJob so a failing child does not cancel the scope.
     *
     * @return CoroutineScope on Dispatchers.Main.immediate
     */
    @Provides
    fun provideNavigationCoroutineScope(): CoroutineScope {
        // There is no @Singleton here, so each injection gets its own scope that is never
        // cancelled. Main.immediate runs code inline when already on the main thread.
        return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }
}
