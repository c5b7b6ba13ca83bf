package ae.gov.bririnia.salahtimingapp.presentation.navigation

import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.goOnline
import ae.gov.bririnia.salahtimingapp.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.WEDNESDAY

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ar-w960dp-h540dp-land-television-xhdpi", instrumentedPackages = [OWN_SANDBOX])
class AutoNavigationTest {
    @Before fun setUp() = composeDelaysOnLooper()
    @After fun tearDown() = TestClock.reset()

    /** Job 1 and its edges around Asr: slides until 30 min before it, Home from then through its window's first minute, slides after. */
    @Test
    fun othersShowsHomeFrom30MinutesBeforeAPrayerUntilItsAdhkaarWindow() {
        val d = day(WEDNESDAY)
        val app = startAt(at(d, "10:00"))
        val asr = cachedTimes(d).asr
        // Each check a change of screen, so each shows the manager's decision; iqama 20 min + 0 after it opens the window.
        app.checkAt(at(d, asr, -30, 1), "Home")
            .checkAt(at(d, asr, -31, 1), "NewAdhkaar")
            .checkAt(at(d, asr, 20, 1), "Home")
            .checkAt(at(d, asr, 21, 1), "NewAdhkaar")
        assertTrue(app.slide(), app.slide()!!.contains("أذكار بعد الصلاة"))
    }

    /** Home from 5 min before sunrise to 15 min after (morning adhkaar either side), and all Friday morning before Dhuhr. */
    @Test
    fun homeAroundSunriseAndBeforeFridayDhuhr() {
        val d = day(WEDNESDAY)
        val app = startAt(at(d, "10:00"))
        val t = cachedTimes(d)
        app.checkAt(at(d, t.shorooq, -5, 1), "Home")
            .checkAt(at(d, t.shorooq, -6, 1), "NewAdhkaar")
            .checkAt(at(d, t.shorooq, 15, 1), "Home")
            .checkAt(at(d, t.shorooq, 16, 1), "NewAdhkaar")
        val f = day(FRIDAY)
        val fri = cachedTimes(f)
        app.checkAt(at(f, fri.duhr, -60, 1), "Home")
            .checkAt(at(f, fri.asr, -31, 1), "NewAdhkaar")
            .checkAt(at(f, fri.shorooq, 30, 1), "Home")
            .checkAt(at(d, t.duhr, -60, 1), "NewAdhkaar")
    }

    /** Offline past midnight: the new day has no content, so Home; back online, the 5-minute refresh brings the slides back. */
    @Test
    fun noContentForTheDayFallsBackToHome() {
        val d = day(WEDNESDAY)
        val app = startAt(at(d, "23:58"))
        goOnline(false)
        app.checkAt(at(d.plusDays(1), "00:00", 0, 1), "Home")
        repeat(4) { tick(30_000); assertEquals("Home", app.screen()) }
        goOnline(true)
        idleUntil(30_000, { "slides after the refresh: ${app.screen()}" }) { tick(1_000); app.screen() == "NewAdhkaar" }
    }
}
