package ae.gov.bririnia.salahtimingapp.framework

import ae.gov.bririnia.salahtimingapp.PrayerTimingApplication
import ae.gov.bririnia.salahtimingapp.framework.services.AzanPlayerService
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import android.app.AlarmManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale

internal val app: PrayerTimingApplication get() = ApplicationProvider.getApplicationContext()

/** The Friday nearest the real date (within TestClock's reach); its Thursday is the day before. */
internal val friday: LocalDate = LocalDate.now(ZoneOffset.UTC).let { it.plusDays(((15 - it.dayOfWeek.value) % 7 - 3).toLong()) }

/** One azan alarm: the extras its PendingIntent starts AzanPlayerService with, and its trigger as "EEE HH:mm" local. */
internal data class Azan(val name: String, val time: String, val at: String)

internal fun alarmManager() = shadowOf(app.getSystemService(AlarmManager::class.java))

/** The alarms that start AzanPlayerService (WorkManager may set one of its own), earliest first. */
internal fun azanAlarms(): List<Azan> = alarmManager().scheduledAlarms.toList()
    .filter { shadowOf(it.operation).savedIntent.component?.className == AzanPlayerService::class.java.name }
    .sortedBy { it.triggerAtTime }
    .map {
        assertTrue(shadowOf(it.operation).isForegroundService)
        val intent = shadowOf(it.operation).savedIntent
        Azan(intent.getStringExtra("prayer_name")!!, intent.getStringExtra("prayer_time")!!,
            SimpleDateFormat("EEE HH:mm", Locale.US).format(Date(it.triggerAtTime)))
    }

internal fun PrayerType.title() = getArabicName(app)

/** As the system does after a reboot: BOOT_COMPLETED to the manifest's receiver. */
internal fun bootCompleted() = app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
