package ae.gov.bririnia.salahtimingapp.presentation

import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.allTexts
import ae.gov.bririnia.salahtimingapp.idleUntil
import ae.gov.bririnia.salahtimingapp.launchHome
import ae.gov.bririnia.salahtimingapp.domain.model.City
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.android.controller.ActivityController
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/** Screen helpers for the presentation tests: the app as MainActivity runs it, read through Compose semantics. */
typealias App = ActivityController<MainActivity>

/** TV landscape in Arabic, the app's own device. */
const val TV = "ar-w960dp-h540dp-land-television-xhdpi"

fun str(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)

/**
 * The window after a draw pass: without native graphics Robolectric draws nothing, and Compose runs some layout
 * (e.g. a BoxWithConstraints that replaces another) only when drawn.
 */
fun App.window(): View = get().window.decorView.also {
    it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)))
}

fun App.texts(): List<String> = allTexts(window())

/** Runs app time in [step] ms slices until [cond] holds on the screen's texts. */
fun App.waitFor(what: String, step: Long = 200, timeoutMs: Long = 30_000, cond: (List<String>) -> Boolean) =
    idleUntil(timeoutMs, { "$what; screen: " + texts() }) { TestClock.advance(step); cond(texts()) }

fun App.nodes(): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walkNode(n: SemanticsNode) { out += n; n.children.forEach(::walkNode) }
    fun walk(v: View) {
        if (v is ViewRootForTest) walkNode(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window())
    return out
}

fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

fun App.node(text: String): SemanticsNode = nodes().lastOrNull { it.text() == text } ?: error("no \"$text\" on screen: " + texts())

/** Clicks the nearest clickable node holding [text], as a tap does. */
fun App.click(text: String) {
    clickable(text).config[SemanticsActions.OnClick].action!!.invoke()
    TestClock.advance(300)
}

/** A remote key, pressed and released. */
fun App.press(code: Int) {
    get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
    get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    TestClock.advance(300)
}

/** Texts inside the focused node. */
fun App.focused(): String? = nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
    ?.let { n -> generateSequence(listOf(n)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().mapNotNull { it.text() }.joinToString() }

/**
 * The app past its first launch, on home for [city] at [at]. App time runs about as fast as real time while the
 * prayer times load, so the auto-navigation's next check (30 s) does not come before home shows.
 */
fun home(at: LocalDateTime, city: City = City.DUBAI_CITY, shows: (List<String>) -> Boolean = { city.name in it }): App {
    TestClock.setTo(at)
    return launchHome(city, waitForHome = false).also { app -> app.waitFor("home", step = 20, cond = shows) }
}

fun App.settings() = runBlocking { get().observeSettingsUseCase().first() }

/** A [dow] of the current month between the 8th and the 14th (TestClock reaches ±24 days; the month's cache holds tomorrow). */
fun day(dow: DayOfWeek, time: LocalTime): LocalDateTime {
    var d = LocalDate.now(java.time.ZoneOffset.UTC).withDayOfMonth(8)
    while (d.dayOfWeek != dow) d = d.plusDays(1)
    return d.atTime(time)
}

/** The afternoon time the prayer list shows after [title] (the list is 12-hour). */
fun App.pmTime(title: String): LocalTime {
    val t = texts()
    val (h, m) = t[t.lastIndexOf(title) + 1].split(":").map { it.toInt() }
    return LocalTime.of(h % 12 + 12, m)
}

/** The values of the progress bars on screen. */
fun App.progress(): List<Float> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current }

/** The clickable node holding [text]. */
fun App.clickable(text: String): SemanticsNode =
    generateSequence(node(text)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
