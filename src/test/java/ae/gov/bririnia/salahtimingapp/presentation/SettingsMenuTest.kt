/*
 * Drives the TV home screen with remote key presses and clicks under Robolectric. It checks that a
 * key reveals the settings button, that the side menu opens with its first option focused and
 * closes on back, and that city, azan, volume and orientation changes reach the saved settings,
 * the alarms and the layout. Each test builds its own app at Friday 8:30 through home and day, and
 * the shared TestClock is reset after each test. Option labels come from string resources, so
 * focus and presence checks compare against those texts.
 */
package ae.gov.bririnia.salahtimingapp.presentation

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import ae.gov.bririnia.salahtimingapp.framework.azanAlarms
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.DayOfWeek.FRIDAY
import java.time.LocalTime

/** Jobs 3 and 4: the remote on home and the settings side menu (Friday morning: the auto-navigation keeps home). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV)
class SettingsMenuTest {
    /**
     * TestClock is shared across tests, so resetting it keeps one test's moved clock out of the
     * next.
     */
    @After fun tearDown() = TestClock.reset()

    /**
     * The label of the menu's first option: its presence in the texts tells whether the side menu
     * is open, and it is expected to take focus when the menu opens.
     */
    private val menu = str(R.string.select_area)

    /** The settings button is drawn (its alpha layer at 0 is gone). */
    private fun App.buttonShown() = clickable(str(R.string.settings)).layoutInfo.getModifierInfo()
        .none { it.modifier.toString().contains("alpha=0.0") }

    @Test
    fun remoteKeyShowsTheSettingsButtonOkOpensTheMenuAndBackClosesIt() {
        val app = home(day(FRIDAY, LocalTime.of(8, 30)))
        // Before any key press the button is still at alpha 0, so it is drawn only after the first
        // remote key.
        assertFalse(app.buttonShown())
        app.press(KEYCODE_DPAD_DOWN)
        assertTrue(app.buttonShown())
        app.press(KEYCODE_DPAD_CENTER)   // focus enters home's content: the button
        assertEquals(str(R.string.settings), app.focused())
        // The second centre press activates the focused button, which opens the menu.
        app.press(KEYCODE_DPAD_CENTER)
        app.waitFor("the side menu") { menu in it }
        assertEquals("the first option takes focus", menu, app.focused())
        app.press(KEYCODE_BACK)
        app.waitFor("the menu to close") { menu !in it }
        // Back only closes the menu; the activity must not start finishing.
        assertFalse(app.get().isFinishing)
    }

    @Test
    fun cityAzanVolumeAndOrientationFromTheMenu() {
        val app = home(day(FRIDAY, LocalTime.of(8, 30)))
        app.click(str(R.string.settings))
        app.click(menu)
        app.waitFor("the current emirate") { "دبي" in it }
        app.click("دبي")
        app.click("أبوظبي")
        app.click(str(R.string.select_city))
        app.click("العين")
        app.click(str(R.string.done))
        // The saved city id is checked before the home text, so the write has landed before home
        // is compared.
        app.waitFor("the city saved") { app.settings().city.id == 50102 }
        app.waitFor("home for Al Ain") { "العين" in it }
        app.waitFor("focus back on the option") { app.focused() == menu }

        val azan = str(R.string.enable_disable_adhan)
        val asr = str(R.string.prayer_asr)
        val isha = str(R.string.prayer_isha)
        // Asr has an alarm before the toggle, so its later absence comes from the switch.
        assertTrue(azanAlarms().any { it.name == asr })
        app.click(azan)
        // The OnClick actions are invoked directly, one right after the other, so the second
        // toggle fires before the first has settled.
        listOf(asr, isha).forEach { app.clickable(it).config[SemanticsActions.OnClick].action!!.invoke() }   // two quick toggles
        app.waitFor("Asr's switch and Asr's and Isha's alarms off") {
            // Index 2 is the third toggleable node, the one this wait treats as Asr's switch;
            // Maghrib's alarm must stay, so only the two toggled prayers lose theirs.
            app.nodes().mapNotNull { n -> n.config.getOrNull(SemanticsProperties.ToggleableState) }[2] == ToggleableState.Off &&
                azanAlarms().none { a -> a.name == asr || a.name == isha } && azanAlarms().any { a -> a.name == str(R.string.prayer_maghrib) }
        }
        // The order is Fajr, Dhuhr, Asr, Maghrib, Isha, so only the two toggled prayers are off.
        assertEquals(listOf(true, true, false, true, false), app.settings().azan.let { listOf(it.fajr, it.dhuhr, it.asr, it.maghrib, it.isha) })
        app.click(str(R.string.done))
        app.waitFor("focus back on the azan option") { app.focused() == azan }

        val volume = str(R.string.volume_adjustment)
        app.click(volume)
        val before = app.settings().volume.level
        app.press(KEYCODE_DPAD_LEFT)   // right to left: LEFT raises
        // For example, a level of 0.5 gives 50, so the text must show 60%.
        app.waitFor("the volume a tenth up") { "${(before * 100).toInt() + 10}%" in it }
        // The 0.001 tolerance absorbs float rounding when 0.1 is added.
        assertEquals(before + 0.1f, app.settings().volume.level, 0.001f)
        app.press(KEYCODE_DPAD_DOWN)
        app.press(KEYCODE_DPAD_CENTER)
        app.waitFor("focus back on the volume option") { app.focused() == volume }

        val orientation = str(R.string.device_orientation)
        app.click(orientation)
        app.click(str(R.string.orientation_portrait_up))
        // Turned content makes the Done button taller than wide, which shows the rotation was
        // applied to the layout and not only stored.
        app.waitFor("the content to turn") { app.get().currentOrientationSetting.value == ScreenOrientation.PORTRAIT_UP &&
            app.clickable(str(R.string.done)).boundsInWindow.let { b -> b.height > b.width } }
        app.click(str(R.string.done))
        app.waitFor("focus back on the orientation option") { app.focused() == orientation }
        app.press(KEYCODE_DPAD_UP)   // the content is turned 90°: UP reaches the option above it on screen's right
        assertEquals(volume, app.focused())
    }

    /**
     * A phone-sized landscape configuration without the television qualifier, overriding the
     * class's TV qualifiers.
     */
    @Test
    @Config(qualifiers = "ar-w960dp-h540dp-land-xhdpi")
    fun upFromTheFirstOptionOnAPhoneKeepsTheMenu() {
        val app = home(day(FRIDAY, LocalTime.of(8, 30)))
        app.click(str(R.string.settings))
        app.waitFor("the first option focused") { app.focused() == menu }
        // In this configuration the orientation option is not among the menu's texts.
        assertFalse(str(R.string.device_orientation) in app.texts())
        app.press(KEYCODE_DPAD_UP)
        assertTrue(menu in app.texts())
    }
}
