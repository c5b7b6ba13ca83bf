package ae.gov.bririnia.salahtimingapp.presentation

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.goOnline
import ae.gov.bririnia.salahtimingapp.idleUntil
import ae.gov.bririnia.salahtimingapp.launchHome
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.HomeViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.THURSDAY
import java.time.LocalTime

/**
 * Job 2 and its rules: home for the saved city from the prayer-times server, its time-driven states, errors.
 * Times are picked where the auto-navigation (Others) keeps home: Friday before Dhuhr, the half hour before a
 * prayer, the iqama, the shurooq window.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV)
class HomeScreenTest {
    @After fun tearDown() = TestClock.reset()

    private val city = City.DUBAI_CITY.name
    private val names = listOf(R.string.prayer_fajr, R.string.prayer_zuhr, R.string.prayer_asr, R.string.prayer_maghrib, R.string.prayer_isha).map(::str)
    private val jumaa = str(R.string.prayer_jummah)

    /** The title of the highlighted row (the screen's view-model class, as Hilt builds it). */
    private fun App.highlighted(): String {
        val vm = ViewModelProvider(get())[HomeViewModel::class.java]
        idleUntil { vm.prayerTimesState.value.prayerTimes.isNotEmpty() }
        return vm.prayerTimesState.value.prayerTimes.single { it.isSelected }.title
    }

    /** The prayer the next-prayer card names (it stands just before the city). */
    private fun List<String>.cardPrayer() = this[indexOf(city) - 1]

    @Test
    fun homeShowsTheDayAndNextPrayerForTheCityThenCountdownIqamaEstablishedAndSunrise() {
        val day = day(FRIDAY, LocalTime.of(8, 30))
        val app = home(day)
        val t = app.texts()
        assertTrue(t.toString(), t.any { Regex("""8:3\d:\d\d""").matches(it) })
        assertTrue(t.toString(), t.any { Regex("${str(R.string.day_friday)}\u060c ${day.dayOfMonth} .+ ${day.year}").matches(it) })
        val hijri = t.indexOfFirst { it.startsWith("\u200E") && Regex(""" 14\d\d$""").containsMatchIn(it) }
        assertTrue("hijri date: $t", hijri > 0)
        val sunrise = LocalTime.parse("0" + t[hijri + 1])
        assertEquals(t[t.lastIndexOf(names[3]) + 1], t[hijri + 2])   // the sunset pill shows Maghrib
        assertTrue(t.containsAll(names + jumaa))
        // Every text (rows, pills, card) is drawn, not only in the semantics tree (a tall logo once left them no height).
        assertEquals(emptyList<String>(), app.nodes().filter { it.text() != null && it.size.height == 0 }.map { it.text() })
        assertEquals("12:45", t[t.lastIndexOf(jumaa) + 1])
        val card = t.indexOf(str(R.string.next_prayer))
        assertEquals(listOf(names[1], city, str(R.string.adhan_time)), t.subList(card + 1, card + 4))
        assertTrue(t[card + 5], Regex("""0\d:\d\d:\d\d""").matches(t[card + 5]))
        assertEquals(names[1], app.highlighted())
        val asr = app.pmTime(names[2])

        TestClock.setTo(day.with(asr).minusMinutes(15))
        app.waitFor("15 minutes to Asr") { it.cardPrayer() == names[2] && it.any { s -> s.startsWith("14:5") || s == "15:00" } }
        assertEquals(0.5f, app.progress().single(), 0.04f)
        val shown = app.texts()
        app.waitFor("the countdown to run") { it != shown && it.any { s -> s.startsWith("14:5") } }

        TestClock.setTo(day.with(asr).plusMinutes(1))
        app.waitFor("the iqama countdown") { str(R.string.iqamah_for_prayer) in it && it.any { s -> s.startsWith("18:") } }
        // The card's minute-paced refresh keys on the JVM's own clock, which TestClock does not move: a fresh start.
        val later = home(day.with(asr).plusMinutes(20)) {   // minute 20: iqama over, Asr adhkaar not yet
            it.containsAll(listOf(str(R.string.prayer_established), str(R.string.time_for_prayer)))
        }

        TestClock.setTo(day.with(sunrise).minusMinutes(3))
        later.waitFor("the sunrise card") { str(R.string.sunrise_timing) in it && it.any { s -> s.startsWith("02:") || s == "03:00" } }
        TestClock.setTo(day.with(sunrise).plusMinutes(1))
        later.waitFor("the sunrise note") { str(R.string.sunrise_time_arrived) in it }
    }

    @Test
    fun fridayJumaaIsNextFromAQuarterHourBeforeItsTime() {
        val app = home(day(FRIDAY, LocalTime.of(12, 35)))
        assertEquals(jumaa, app.texts().cardPrayer())
        assertEquals(jumaa, app.highlighted())
    }

    /** After Isha the auto-navigation (Others) shows the adhkaar screens, so home's state is read from its view model. */
    @Test
    fun afterIshaTheNextPrayerIsTomorrowsFajrAndMidnightRefetchesTheNewDay() {
        val friday = day(FRIDAY, LocalTime.of(23, 58))
        TestClock.setTo(friday)
        val vm = ViewModelProvider(launchHome(waitForHome = false).get())[HomeViewModel::class.java]
        idleUntil { TestClock.advance(20); vm.prayerTimesState.value.prayerTimes.isNotEmpty() }
        assertEquals(names[0], vm.prayerInfoState.value.prayerTime.prayerName)
        assertEquals(str(R.string.tomorrow), vm.prayerInfoState.value.prayerTime.remainingText)
        assertEquals("tomorrow's (Saturday's) list", names, vm.prayerTimesState.value.prayerTimes.map { it.title })
        assertTrue(vm.prayerTimesState.value.gregorianDate.startsWith(str(R.string.day_friday) + "\u060c"))

        TestClock.setTo(friday.plusSeconds(118))
        idleUntil { TestClock.advance(200); vm.prayerTimesState.value.gregorianDate.startsWith(str(R.string.day_saturday) + "\u060c") }
    }

    @Test
    fun offlineWithoutCacheShowsErrorRetryAndBannerAndRetryFetchesAgain() {
        TestClock.setTo(day(THURSDAY, LocalTime.of(11, 50)))
        val app = launchHome(waitForHome = false)
        goOnline(false)
        app.waitFor("the error") { str(R.string.retry) in it }
        assertTrue(str(R.string.no_internet_connection) in app.texts())
        assertFalse(city in app.texts())

        goOnline(true)
        app.click(str(R.string.retry))
        app.waitFor("home after Retry") { city in it }
        assertFalse(str(R.string.retry) in app.texts())
    }
}
