package ae.gov.bririnia.salahtimingapp.framework.alarm

import ae.gov.bririnia.salahtimingapp.domain.model.AzanPreferences
import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.framework.services.AzanPlayerService
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.getPrayerNameFromType

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import dagger.hilt.android.qualifiers.ApplicationContext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sets one alarm per enabled prayer that is still ahead. Each alarm starts AzanPlayerService
 * with the prayer's localized name and time.
 */
@Singleton
class AlarmScheduler @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Schedules the enabled prayers still ahead and cancels the others. Dhuhr on a Friday is
     * Jumaa, under the Dhuhr flag and in Dhuhr's slot.
     */
    fun scheduleAzanAlarms(prayerTimes: PrayerTimesEntity, azanPreferences: AzanPreferences) {
        // The entity's date is MM/dd/yyyy; today is used if it does not parse.
        val day = Calendar.getInstance()
        try {
            SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(prayerTimes.date)?.let { day.time = it }
        } catch (e: Exception) {
            Log.e(TAG, "Unparsable date ${prayerTimes.date}, using today", e)
        }
        val dhuhrType = if (day.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) PrayerType.JUMAA else PrayerType.DHUHR

        val prayers = listOf(
            PrayerType.FAJR to prayerTimes.prayers.fajr,
            dhuhrType to prayerTimes.prayers.dhuhr,
            PrayerType.ASR to prayerTimes.prayers.asr,
            PrayerType.MAGHRIB to prayerTimes.prayers.maghrib,
            PrayerType.ISHA to prayerTimes.prayers.isha
        )

        prayers.forEachIndexed { slot, (type, time) ->
            val triggerAt = triggerTimeMillis(day, time)
            if (azanPreferences.isEnabled(type) && triggerAt != null && triggerAt > System.currentTimeMillis()) {
                val intent = Intent(context, AzanPlayerService::class.java)
                    .putExtra("prayer_name", getPrayerNameFromType(context, type))
                    .putExtra("prayer_time", time)
                val pendingIntent = PendingIntent.getForegroundService(
                    context,
                    REQUEST_CODE_BASE + slot,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // Without the exact-alarm permission (API 31+) the alarm is set inexact.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
                } else {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
                }
                Log.d(TAG, "Scheduled $type at $time")
            } else {
                cancelAlarm(REQUEST_CODE_BASE + slot)
            }
        }
    }

    /**
     * Cancels the alarms of all five prayer slots.
     */
    fun cancelAllAlarms() {
        for (slot in 0 until PRAYER_SLOTS) {
            cancelAlarm(REQUEST_CODE_BASE + slot)
        }
    }

    private fun cancelAlarm(requestCode: Int) {
        val pendingIntent = PendingIntent.getForegroundService(
            context,
            requestCode,
            Intent(context, AzanPlayerService::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) ?: return
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    /**
     * "HH:mm" (seconds, if present, are ignored) on the given day, or null if it does not parse.
     */
    private fun triggerTimeMillis(day: Calendar, time: String): Long? {
        val parts = time.trim().split(":")
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: return null
        return (day.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    companion object {
        private const val TAG = "AlarmScheduler"
        private const val REQUEST_CODE_BASE = 1000
        private const val PRAYER_SLOTS = 5
    }
}
