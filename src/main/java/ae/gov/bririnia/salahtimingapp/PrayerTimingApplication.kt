package ae.gov.bririnia.salahtimingapp

import ae.gov.bririnia.salahtimingapp.core.utils.LocaleManager
import ae.gov.bririnia.salahtimingapp.framework.workers.WorkManagerScheduler

import android.app.Application
import android.content.Context

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

/**
 * Main Application class with Hilt dependency injection support
 * Configures WorkManager with Hilt integration for dependency injection
 * Initializes background work scheduling for prayer timing updates
 */
@HiltAndroidApp(Application::class)
class PrayerTimingApplication : Hilt_PrayerTimingApplication(), Configuration.Provider {

    @Inject
    lateinit var workManagerScheduler: WorkManagerScheduler

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun attachBaseContext(base: Context) {
        // Wrapping the base context makes application-level resources resolve in
        // LanguageConfiguration's language rather than the device language.
        super.attachBaseContext(LocaleManager.applyConfiguredLocale(base))
    }

    override fun onCreate() {
        // Hilt injects the @Inject fields inside super.onCreate(), so using workManagerScheduler
        // before this call fails with an uninitialized lateinit.
        super.onCreate()
        
        // Initialize work manager after Hilt is ready
        workManagerScheduler.scheduleDailyPrayerRefresh()
    }

    /**
     * Configure WorkManager with Hilt worker factory
     * This enables @HiltWorker annotated workers to use dependency injection
     * @return Configured WorkManager configuration
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }
}
