/*
 * Checks the start of the app under Robolectric at a fixed Thursday 11:50. A first launch online
 * shows the logo, then an emirate picker, then a city picker whose Done saves the city and leaves
 * first-launch mode. A launch with a saved city goes from the logo straight to home. TestClock is
 * set before each test and reset after it.
 */
package ae.gov.bririnia.salahtimingapp.presentation

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.goOnline
import ae.gov.bririnia.salahtimingapp.launchHome
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.LocalTime

/** Job 1: the splash; the first launch's emirate and city pickers, a later launch straight home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV)
class StartTest {
    @Before fun setUp() = TestClock.setTo(day(DayOfWeek.THURSDAY, LocalTime.of(11, 50)))
    @After fun tearDown() = TestClock.reset()

    /**
     * Finds the logo as any semantics node whose content description contains the logo text.
     */
    private fun App.logoShown() = nodes().any {
        it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("BRIRINIA Logo") == true
    }

    @Test
    fun firstLaunchPicksEmirateThenCityAndDoneSavesItAndGoesHome() {
        goOnline()
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        // After 2.5 s of test clock the logo is still up and the emirate picker is not yet shown.
        TestClock.advance(2500)
        assertTrue("logo first", app.logoShown())
        assertFalse(str(R.string.select_emirate) in app.texts())
        app.waitFor("the emirate picker") { str(R.string.select_emirate) in it }
        assertFalse("no city picker before an emirate", str(R.string.select_city) in app.texts())

        app.click(str(R.string.select_emirate))
        // The picker's list arrives from the locations server, so clicking waits until an emirate
        // name is shown.
        app.waitFor("emirates from the locations server") { "الشارقة" in it }
        app.click("أبوظبي")
        app.click(str(R.string.select_city))
        app.click("العين")
        app.click(str(R.string.done))

        // Both the city name and the next-prayer label are required, since the city name alone
        // already shows in the picker.
        app.waitFor("home for Al Ain") { "العين" in it && str(R.string.next_prayer) in it }
        val saved = app.settings()
        assertEquals(50102, saved.city.id)
        assertFalse(saved.isFirstTimeLaunch)
    }

    @Test
    fun laterLaunchShowsTheLogoThenHomeWithoutPickers() {
        val app = launchHome(City.DUBAI_CITY, waitForHome = false)
        assertTrue(app.logoShown())
        // The lambda asserts on every polled text list, so a picker seen at any poll before home
        // fails the test.
        app.waitFor("home") {
            assertFalse("no picker on a later launch", str(R.string.select_emirate) in it)
            City.DUBAI_CITY.name in it
        }
        // Once home shows, the logo is gone.
        assertFalse(app.logoShown())
    }
}
