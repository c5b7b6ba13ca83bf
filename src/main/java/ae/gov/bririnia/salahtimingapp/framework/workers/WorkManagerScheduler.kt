package ae.gov.bririnia.salahtimingapp.framework.workers

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Enqueues the daily prayer times refresh.
 */
class WorkManagerScheduler @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * KEEP leaves an already enqueued refresh in place, so calling this on every app start does
     * not restart the daily period.
     */
    fun scheduleDailyPrayerRefresh() {
        val request = PeriodicWorkRequestBuilder<DailyPrayerRefreshWorker>(24, TimeUnit.HOURS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    companion object {
        private const val WORK_NAME = "daily_prayer_refresh"
    }
}
