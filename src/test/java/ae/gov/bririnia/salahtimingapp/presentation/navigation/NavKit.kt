package ae.gov.bririnia.salahtimingapp.presentation.navigation

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.allTexts
import ae.gov.bririnia.salahtimingapp.data.local.entity.PrayerTimeLocalEntity
import ae.gov.bririnia.salahtimingapp.di.DatabaseModule
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.idleUntil
import ae.gov.bririnia.salahtimingapp.launchHome
import ae.gov.bririnia.salahtimingapp.presentation.MainActivity
import ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar.NewAdhkaarViewModel
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * This package's tests run in their own Robolectric sandbox (the made-up instrumented package below), in which
 * Compose's LaunchedEffect delays (the slide rotation, the cycling round, the Arabic/English flip) run on the main
 * looper like the app's other delays, so advancing the looper drives them. kotlinx reads the switch once per sandbox.
 */
const val OWN_SANDBOX = "ae.gov.bririnia.salahtimingapp.presentation.navigation.looperdelays"

fun composeDelaysOnLooper() {
    val before = System.setProperty("kotlinx.coroutines.main.delay", "true")
    try {
        val delay = Class.forName("kotlinx.coroutines.DefaultExecutorKt").getMethod("getDefaultDelay").invoke(null)
        check(delay.toString() == "Dispatchers.Main") { "Compose delays run on real time here: $delay" }
    } finally {
        if (before == null) System.clearProperty("kotlinx.coroutines.main.delay") else System.setProperty("kotlinx.coroutines.main.delay", before)
    }
}

typealias App = ActivityController<MainActivity>

/** A [dow] between the 8th and the 14th of this month (TestClock reaches ±24 days; the month's times are cached). */
fun day(dow: DayOfWeek): LocalDate {
    var d = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(8)
    while (d.dayOfWeek != dow) d = d.plusDays(1)
    return d
}

val SHARJAH = City(50161, 224, "الشارقة", 25.3463, 55.4209, 10, "Asia/Dubai", 3, 3, "الشارقة")

/** The stand-in's prayer times for [city] on [date], as the app cached them (the app must have run in that month). */
fun cachedTimes(date: LocalDate, city: City = City.DUBAI_CITY): PrayerTimeLocalEntity {
    val dao = DatabaseModule.providePrayerTimesDao(
        DatabaseModule.providePrayerTimesDatabase(ApplicationProvider.getApplicationContext())
    )
    val key = date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
    var row: PrayerTimeLocalEntity? = null
    idleUntil(30_000, { "prayer times of $key" }) {
        TestClock.advance(100)
        row = runBlocking { dao.getByDate(city.countryId, city.cityId, key) }
        row != null
    }
    return row!!
}

/** [time] ("HH:mm") on [date] moved by [minutes] and [seconds]. */
fun at(date: LocalDate, time: String, minutes: Long = 0, seconds: Long = 0): LocalDateTime =
    date.atTime(LocalTime.parse(time)).plusMinutes(minutes).plusSeconds(seconds)

/** The app's wall clock as these tests set it; [tick] keeps it in step with the main looper, so the tests' own run time does not leak into it. */
private var wall: LocalDateTime = LocalDateTime.now()

fun setWall(time: LocalDateTime) {
    wall = time
    TestClock.setTo(time)
}

fun tick(millis: Long) {
    setWall(wall.plusNanos(millis * 1_000_000))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** Saves [city], then restarts the app at [start] (a time of slides) on its own clock; returns it once the slides show. */
fun startAt(start: LocalDateTime, city: City = City.DUBAI_CITY): App {
    TestClock.setTo(start)
    val app = launchHome(city, waitForHome = false)
    setWall(Calendar.getInstance().let { c -> start.toLocalDate().atTime(c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE], c[Calendar.SECOND]) })
    app.waitScreen("NewAdhkaar", 30_000, 500)
    return app
}

fun App.texts(): List<String> = allTexts(get().window.decorView)

fun App.webViews(): List<WebView> {
    val out = mutableListOf<WebView>()
    fun walk(v: View) {
        if (v is WebView) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(get().window.decorView)
    return out
}

/** The HTML the shown slide handed its WebView, or null. */
fun App.slide(): String? = webViews().firstOrNull()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }

/** The screen on show: Home by its list of the day's prayers, NewAdhkaar by its WebView slide. */
fun App.screen(): String {
    val t = texts()
    val list = listOf(R.string.prayer_fajr, R.string.prayer_asr, R.string.prayer_isha).all { get().getString(it) in t }
    val slide = webViews().isNotEmpty()
    return when {
        list && !slide -> "Home"
        slide && !list -> "NewAdhkaar"
        else -> "?"
    }
}

/** Runs app time in [step] slices until [screen] shows. */
fun App.waitScreen(screen: String, timeoutMs: Long = 20_000, step: Long = 50) =
    idleUntil(timeoutMs, { "$screen; shown: ${screen()} ${texts()}" }) { tick(step); screen() == screen }

/** Sets the wall clock to [time] and runs one 30 s check period of AutoNavigationManager; returns the screen after it. */
fun App.checkAt(time: LocalDateTime, expect: String): App {
    setWall(time)
    tick(30_000)
    waitScreen(expect)
    return this
}

/** The NewAdhkaar screen's own view model (kept by its back stack entry, which owns the WebView's lifecycle). */
fun App.newAdhkaarViewModel(): NewAdhkaarViewModel {
    val entry = webViews().first().findViewTreeLifecycleOwner() as NavBackStackEntry
    return ViewModelProvider(entry)[NewAdhkaarViewModel::class.java]
}
