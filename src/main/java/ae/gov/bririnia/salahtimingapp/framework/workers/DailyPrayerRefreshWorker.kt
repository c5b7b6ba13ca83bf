/*
 * Reads one snapshot of the settings to pick the city, then runs the fetch and the alarm
 * rescheduling in that order. The fetched times are not passed on: ScheduleAzanAlarmsUseCase is
 * called with no arguments.
 */
package ae.gov.bririnia.salahtimingapp.framework.workers

import ae.gov.bririnia.salahtimingapp.domain.usecase.GetPrayerTimesUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.ScheduleAzanAlarmsUseCase

import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.first

/**
 * Refreshes today's prayer times for the saved city and schedules the azan alarms again.
 * A failure of either step makes WorkManager retry the work.
 */
@HiltWorker
class DailyPrayerRefreshWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val getPrayerTimesUseCase: GetPrayerTimesUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val scheduleAzanAlarmsUseCase: ScheduleAzanAlarmsUseCase
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // first() takes the current settings and stops collecting, so the worker does not wait
            // on later changes.
            val settings = observeSettingsUseCase().first()
            // getOrThrow turns a failed Result into an exception, so a failed fetch skips the
            // rescheduling and lands in the catch.
            getPrayerTimesUseCase.getToday(settings.city.countryId, settings.city.cityId).getOrThrow()
            scheduleAzanAlarmsUseCase().getOrThrow()
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Daily prayer refresh failed", e)
            // Result.retry runs the work again after WorkManager's backoff delay.
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "DailyPrayerRefreshWorker"
    }
}
