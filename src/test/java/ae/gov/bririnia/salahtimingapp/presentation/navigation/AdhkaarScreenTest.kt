/*
 * Shows the post-prayer adhkaar screen inside MainActivity by replacing its content with
 * AdhkaarScreenRoot, then reads the laid-out text through the window's Compose semantics to check
 * layout and language. In TV landscape the two columns sit side by side, and the whole text turns
 * from Arabic to English after a minute of TestClock and back after the next. In portrait one
 * column stacks above the other. Before each test composeDelaysOnLooper checks that coroutine
 * delays go through Dispatchers.Main, and after each test TestClock is reset.
 */
package ae.gov.bririnia.salahtimingapp.presentation.navigation

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.allTexts
import ae.gov.bririnia.salahtimingapp.presentation.MainActivity
import ae.gov.bririnia.salahtimingapp.presentation.theme.BRIRINIAPrayerTimingTheme
import ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.AdhkaarScreenRoot
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 3: the fixed post-prayer adhkaar (the screen of the locations other than Others; LocationConfiguration is fixed at
 * compile time to Others, so the screen's composable runs inside MainActivity as its route would show it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [OWN_SANDBOX])
class AdhkaarScreenTest {
    @Before fun setUp() = composeDelaysOnLooper()
    @After fun tearDown() = TestClock.reset()

    /**
     * Set by show, so each test must call show before texts, bounds or language.
     */
    private lateinit var activity: MainActivity

    private fun show() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setContent replaces whatever MainActivity composed, so only the adhkaar screen is on the
        // window.
        activity.setContent { BRIRINIAPrayerTimingTheme { AdhkaarScreenRoot() } }
        // One second of clock lets the first composition and its effects run before the checks.
        TestClock.advance(1_000)
    }

    private fun texts() = allTexts(activity.window.decorView)

    /** The language of the whole text: the title (from the screen's localized context) and the tasbeeh (by isArabic) agree. */
    private fun language(): String {
        val t = texts().map { s -> s.filter { it !in '\u064B'..'\u0652' } } // without the vowel marks
        // The title and the tasbeeh must both be in one language, with the other language's
        // tasbeeh absent; any other case returns the texts, so the failed assertion shows them.
        return when {
            "أذكار بعد الصلاة" in t && "سبحان الله" in t && "Subhan Allah" !in t -> "ar"
            "Remembrances after prayer" in t && "Subhan Allah" in t && "سبحان الله" !in t -> "en"
            else -> "mixed: $t"
        }
    }

    private fun bounds(text: String): Rect {
        val found = mutableListOf<SemanticsNode>()
        // Walks the unmerged semantics tree, so a text inside a merged node is still found on its
        // own node.
        fun walkNode(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) found += n
            n.children.forEach(::walkNode)
        }
        fun walk(v: View) {
            // Only Compose root views carry a semantics owner; every ViewGroup is still searched
            // for nested roots.
            if (v is ViewRootForTest) walkNode(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        // Zero matches and several matches both fail here, with every text in the message.
        return found.singleOrNull()?.boundsInRoot ?: error("no single \"$text\": ${texts()}")
    }

    /** Right column's first line and the left column's first line. */
    private fun columns() = bounds(activity.getString(R.string.adhkaar_3_part1)) to bounds(activity.getString(R.string.adhkaar_1_part1))

    @Test
    @Config(qualifiers = "ar-w960dp-h540dp-land-television-xhdpi")
    fun landscapeShowsTwoColumnsAndFlipsArabicAndEnglishEachMinute() {
        show()
        val (right, left) = columns()
        assertTrue("side by side: $right $left", right.right <= left.left || left.right <= right.left)
        // Vertical overlap is checked loosely: with the right column's top at 0 and height 20, the
        // left one may start anywhere below 80 and still count as at the top.
        assertTrue("both at the top: $right $left", right.top < left.bottom && left.top < right.bottom + right.height * 3)

        assertEquals("ar", language())
        // Added to the 1 s from show, this reaches 59 s, still within the first minute; the next 2
        // s cross into the second.
        TestClock.advance(58_000)
        assertEquals("Arabic for the whole first minute", "ar", language())
        TestClock.advance(2_000)
        assertEquals("English after a minute", "en", language())
        // Another full minute brings the Arabic back.
        TestClock.advance(60_000)
        assertEquals("Arabic again", "ar", language())
    }

    @Test
    @Config(qualifiers = "ar-w411dp-h891dp-port-xhdpi")
    fun portraitStacksTheRightColumnAboveTheLeft() {
        show()
        val (right, left) = columns()
        assertTrue("stacked: $right above $left", right.bottom <= left.top)
        // Horizontal overlap means the two share one column rather than sitting side by side.
        assertTrue("one column: $right $left", right.left < left.right && left.left < right.right)
    }
}
