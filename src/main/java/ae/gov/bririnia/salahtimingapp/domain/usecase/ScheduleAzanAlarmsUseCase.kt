package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.domain.repository.PrayerTimesRepository
import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository
import ae.gov.bririnia.salahtimingapp.framework.alarm.AlarmScheduler
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Use case for scheduling Azan alarms for today's prayer times.
 * Fetches today's prayer times and schedules alarms based on user preferences.
 */
class ScheduleAzanAlarmsUseCase @Inject constructor(
    private val prayerTimesRepository: PrayerTimesRepository,
    private val settingsRepository: SettingsRepository,
    private val alarmScheduler: AlarmScheduler
) {

    /**
     * Schedules Azan alarms for today's prayer times.
     *
     * @return Result containing success or failure
     */
    suspend operator fun invoke(): Result<Unit> {
        return try {
            // Get current settings
            val settings = settingsRepository.getSettings().first()
            // Settings are read once through first(), so a later change of city or Azan
            // preferences has no effect until this runs again.
            val cityId = settings.city.cityId
            val countryId = settings.city.countryId
            val azanPreferences = settings.azan

            // Get today's prayer times
            val result = prayerTimesRepository.getTodayPrayerTimes(countryId, cityId)

            // A repository failure is passed on unchanged. A null result still counts as success,
            // with no alarms scheduled.
            result.fold(
                onSuccess = { prayerTimes ->
                    // Schedule alarms for each prayer according to preferences
                    if (prayerTimes != null) {
                        alarmScheduler.scheduleAzanAlarms(prayerTimes, azanPreferences)
                    }
                    Result.success(Unit)
                },
                onFailure = { error ->
                    Result.failure(error)
                }
            )
        } catch (e: Exception) {
            // Any exception from the settings read, the repository or the scheduler becomes a
            // failure result instead of propagating.
            Result.failure(e)
        }
    }

    /**
     * Schedules alarms for a specific date's prayer times.
     *
     * @param prayerTimes Prayer times to schedule alarms for
     * @return Result containing success or failure
     */
    suspend fun scheduleForSpecificDate(prayerTimes: PrayerTimesEntity): Result<Unit> {
        return try {
            // The given entity is scheduled whatever its date. Only the Azan preferences come from
            // settings; the stored city is not used.
            val settings = settingsRepository.getSettings().first()
            alarmScheduler.scheduleAzanAlarms(prayerTimes, settings.azan)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Cancels all scheduled Azan alarms.
     */
    fun cancelAllAlarms() {
        // Not suspend and not wrapped in Result, so scheduler exceptions reach the caller.
        alarmScheduler.cancelAllAlarms()
    }
}
