/*
 * Checks the azan alarms set on Robolectric's AlarmManager in three cases: after home fetches the
 * day, after a boot broadcast, and on Friday, when Jumaa takes Dhuhr's place. Each wait polls
 * azanAlarms, and its what lambda lists the current alarms if the wait times out.
 */
package ae.gov.bririnia.salahtimingapp.framework

import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.goOnline
import ae.gov.bririnia.salahtimingapp.idleUntil
import ae.gov.bririnia.salahtimingapp.launchHome
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType.ASR
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType.DHUHR
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType.FAJR
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType.ISHA
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType.JUMAA
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType.MAGHRIB
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.SettingsViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AzanAlarmsTest {

    @After
    fun tearDown() = TestClock.reset()

    @Test
    fun homeFetchSchedulesEveryEnabledPrayerAndASettingsToggleTakesOneOff() {
        // Thursday 03:00 lies before every prayer of the day, so all five are still ahead and each
        // alarm falls on Thursday.
        TestClock.setTo(friday.minusDays(1).atTime(3, 0))
        val home = launchHome(waitForHome = false)
        idleUntil(what = { "5 alarms: ${azanAlarms()}" }) { azanAlarms().size == 5 }
        val alarms = azanAlarms()
        assertEquals(listOf(FAJR, DHUHR, ASR, MAGHRIB, ISHA).map { it.title() }, alarms.map { it.name })
        alarms.forEach { assertEquals("Thu ${it.time}", it.at) }

        ViewModelProvider(home.get())[SettingsViewModel::class.java].setAzanEnabled(ASR, false)
        val withoutAsr = alarms.filter { it.name != ASR.title() }
        // The remaining four alarms must match the earlier ones exactly, so the toggle cancels
        // only Asr's and moves no other.
        idleUntil(what = { "Asr's alarm to go: ${azanAlarms()}" }) { azanAlarms() == withoutAsr }
    }

    @Test
    fun afterBootTheAlarmsAreBack() {
        TestClock.setTo(friday.minusDays(1).atTime(3, 0))
        goOnline()
        // Going online alone sets nothing; the alarms come only from the boot broadcast.
        assertEquals(emptyList<Azan>(), azanAlarms())
        bootCompleted()
        idleUntil(what = { "5 alarms after boot: ${azanAlarms()}" }) { azanAlarms().size == 5 }
    }

    @Test
    fun fridaysDhuhrIsJumaaAndPrayersAlreadyPastLoseTheirAlarms() {
        TestClock.setTo(friday.atTime(3, 0))
        goOnline()
        bootCompleted()
        idleUntil(what = { "5 alarms: ${azanAlarms()}" }) { azanAlarms().size == 5 }
        val alarms = azanAlarms()
        assertEquals(listOf(FAJR, JUMAA, ASR, MAGHRIB, ISHA).map { it.title() }, alarms.map { it.name })
        alarms.forEach { assertEquals("Fri ${it.time}", it.at) }

        TestClock.setTo(friday.atTime(13, 30))
        bootCompleted()
        // At 13:30 Fajr and Jumaa are past, so after a second boot the list is the earlier one
        // without its first two entries.
        idleUntil(what = { "only Asr, Maghrib, Isha: ${azanAlarms()}" }) { azanAlarms() == alarms.drop(2) }
    }
}
