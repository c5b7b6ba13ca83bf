package ae.gov.bririnia.salahtimingapp.presentation.navigation

import ae.gov.bririnia.salahtimingapp.BuildConfig
import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.idleUntil
import ae.gov.bririnia.salahtimingapp.launchHome
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.SettingsViewModel
import ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar.DisplayPhase
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.webkit.WebResourceRequest
import androidx.lifecycle.ViewModelProvider
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.DayOfWeek.WEDNESDAY
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/** Job 2: the NewAdhkaar screen (Others) with the content stand-in's slides. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ar-w960dp-h540dp-land-television-xhdpi", instrumentedPackages = [OWN_SANDBOX])
class NewAdhkaarScreenTest {
    @Before fun setUp() = composeDelaysOnLooper()
    @After fun tearDown() = TestClock.reset()

    /** Runs the main looper until the app's I/O threads are idle and their answers have landed. */
    private fun settle() {
        var quiet = 0
        while (quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle()
            val busy = Thread.getAllStackTraces().keys.any { t ->
                t.state == Thread.State.RUNNABLE && listOf("DefaultDispatcher-worker", "arch_disk_io", "OkHttp http").any { t.name.startsWith(it) }
            }
            quiet = if (busy) 0 else quiet + 1
            Thread.sleep(1)
        }
    }

    /**
     * [tick]s [millis] task by task, settling the app's I/O after each, as on a device where a read takes milliseconds:
     * one big tick would run the looper far past a 30 s check whose reads are still out, so that it decides on a stale state.
     */
    private fun tickSettled(millis: Long) {
        val end = SystemClock.uptimeMillis() + millis
        while (true) {
            settle()
            val next = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis()
            if (next == 0L || next > end) break
            tick(next - SystemClock.uptimeMillis())
        }
        tick(end - SystemClock.uptimeMillis())
    }

    private fun App.stepUntil(what: String, maxSteps: Int, cond: () -> Boolean) {
        repeat(maxSteps) {
            tickSettled(30_000)
            if (cond()) return
        }
        throw AssertionError("$what not reached; screen: ${screen()} ${texts()} ${slide()} ${runCatching { newAdhkaarViewModel().let { "view model ${System.identityHashCode(it)}: " + it.uiState.value } }}")
    }

    private fun App.slideHas(text: String) = slide()?.contains(text) == true

    private fun App.waitSlide(text: String) =
        idleUntil(10_000, { "slide with $text: ${slide()}" }) { tick(50); slideHas(text) }

    private fun clock(time: LocalTime) = time.format(DateTimeFormatter.ofPattern("h:mm"))

    /** Sharjah (a saved city other than the default): header card, Maghrib's two adhkaar over its window, then evening adhkaar. */
    @Test
    fun headerThenThePrayersAdhkaarSlidesOverItsWindowThenTheEveningAdhkaar() {
        val d = day(WEDNESDAY)
        val app = startAt(at(d, "10:00"), SHARJAH)
        val t = cachedTimes(d, SHARJAH)
        // Maghrib's window: iqama 7 min + 0 after it, for 7 min; Home until its start, then the screen with 6 minutes left.
        app.checkAt(at(d, t.maghrib, 7, 1), "Home").checkAt(at(d, t.maghrib, 8, 1), "NewAdhkaar")
        app.waitScreen("NewAdhkaar")
        tick(2_000)
        val header = app.texts()
        assertTrue(header.toString(), app.get().getString(R.string.adhkaar_timing) in header)
        assertTrue(header.toString(), clock(at(d, t.maghrib, 8).toLocalTime()) in header)
        assertTrue("next prayer Isha at ${t.isha}: $header", app.get().getString(R.string.prayer_isha) in header && clock(LocalTime.parse(t.isha)) in header)
        val state = app.newAdhkaarViewModel().uiState.value
        assertEquals(DisplayPhase.PRAYER, state.phase)
        assertEquals(listOf(30, 31), state.prayerContents.map { it.id })
        assertEquals(6, state.prayerDisplayDurationMinutes)
        assertTrue(app.slide(), app.slideHas("أستغفر الله"))
        assertEquals(BuildConfig.ADHKAAR_BASE_URL, shadowOf(app.webViews().single()).lastLoadDataWithBaseURL.baseUrl)

        app.stepUntil("the second slide at half the window", 10) { app.slideHas("سبحان الله") }
        app.stepUntil("the next phase when the window closes", 10) { !app.slideHas("بعد الصلاة") }
        assertTrue("evening adhkaar after the prayer's: ${app.slide()}", app.slideHas("أمسينا"))
        assertEquals(DisplayPhase.MORNING_EVENING_ADHKAR, app.newAdhkaarViewModel().uiState.value.phase)
    }

    /**
     * Outside the windows (after sunrise): hikma, then the announcement, then Home on a break of mainScreenDuration that
     * keeps Home outside the windows; a prayer's window still opens the slides. (The break counts real milliseconds,
     * which TestClock does not move, so its end is not reached here.)
     */
    @Test
    fun hikmaThenAnnouncementsThenABreakKeepsHomeOutsideThePrayerWindows() {
        val d = day(WEDNESDAY)
        val app = startAt(at(d, "10:00"))
        val t = cachedTimes(d)
        // Between Fajr and sunrise the header's second card is the sunrise.
        app.checkAt(at(d, t.fajr, 26, 1), "NewAdhkaar")
        tick(2_000)
        val header = app.texts()
        assertTrue("sunrise ${t.shorooq}: $header", app.get().getString(R.string.sunrise) in header && clock(LocalTime.parse(t.shorooq)) in header)
        app.checkAt(at(d, t.shorooq, 5, 1), "Home").checkAt(at(d, t.shorooq, 30, 1), "NewAdhkaar")
        assertTrue(app.slide(), app.slideHas("الكلمة الطيبة صدقة"))
        val viewModel = "view model ${System.identityHashCode(app.newAdhkaarViewModel())}"
        assertEquals(DisplayPhase.CYCLING, app.newAdhkaarViewModel().uiState.value.phase)
        app.stepUntil("the announcement after the hikma's 120 s ($viewModel)", 5) { app.slideHas("إغلاق الهاتف") }
        app.stepUntil("home after the round ($viewModel)", 5) { app.screen() == "Home" }
        repeat(18) { tick(30_000); assertEquals("break minute ${it / 2}", "Home", app.screen()) }
        app.checkAt(at(d, t.duhr, 21, 1), "NewAdhkaar")
        assertTrue(app.slide(), app.slideHas("بعد الصلاة"))
    }

    /** After Isha the header's next prayer is tomorrow's Fajr; a city chosen then shows its own tomorrow's Fajr. */
    @Test
    fun aCityChosenAfterIshaShowsItsOwnFajrAsTheNextPrayer() {
        val d = day(WEDNESDAY)
        val abuDhabi = City(50101, 224, "أبوظبي", 24.4539, 54.3773, 5, "Asia/Dubai", 1, 1, "أبوظبي")
        // Abu Dhabi's times are cached before Dhuhr, while Home holds: a cycling round there would start a break that keeps the next app Home.
        TestClock.setTo(at(d, "12:00"))
        val first = launchHome(abuDhabi)
        val fajr = clock(LocalTime.parse(cachedTimes(d.plusDays(1), abuDhabi).fajr))
        first.pause().stop().destroy()
        val app = startAt(at(d, "10:00"))
        val t = cachedTimes(d)
        app.checkAt(at(d, t.isha, 19, 1), "Home").checkAt(at(d, t.isha, 25, 1), "NewAdhkaar")
        val dubaiFajr = clock(LocalTime.parse(cachedTimes(d.plusDays(1)).fajr))
        idleUntil(10_000, { "Dubai's Fajr $dubaiFajr: ${app.texts()}" }) { tick(50); dubaiFajr in app.texts() }
        ViewModelProvider(app.get())[SettingsViewModel::class.java].completeSplashSetupWithCity(abuDhabi)
        idleUntil(10_000, { "Abu Dhabi's Fajr $fajr: ${app.texts()}" }) { tick(50); fajr in app.texts() }
    }

    /** The time-based announcement (16:30, 600 s, Asr) takes over the evening adhkaar for its duration. */
    @Test
    fun timedAnnouncementTakesOverForItsDurationAndSlideImagesComeFromTheCache() {
        val d = day(WEDNESDAY)
        val app = startAt(at(d, "10:00"))
        val t = cachedTimes(d)
        app.checkAt(at(d, t.shorooq, 5, 1), "Home").checkAt(at(d, "16:29", 0, 1), "NewAdhkaar")
        app.waitSlide("أمسينا")
        tick(20_000)
        assertTrue(app.slide(), app.slideHas("أمسينا"))
        tick(30_000)
        app.waitSlide("درس في التفسير")
        assertTrue(app.newAdhkaarViewModel().uiState.value.highPriorityAnnouncement?.id == 41)
        setWall(at(d, "16:39", 0, 50))
        tick(5_000)
        assertTrue(app.slide(), app.slideHas("درس في التفسير"))
        tick(6_000) // 16:40:01, a second past its end
        app.waitSlide("أمسينا")
        assertEquals("NewAdhkaar", app.screen())

        // An image in a slide: fetched once through the app's client, then served from its cache; other requests go to the WebView.
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        var hits = 0
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/img/logo.png") { ex -> hits++; ex.sendResponseHeaders(200, png.size.toLong()); ex.responseBody.use { it.write(png) } }
            start()
        }
        try {
            val webView = app.webViews().first()
            fun load(url: String, accept: String) = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(url)
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = mapOf("Accept" to accept)
            })
            val url = "http://127.0.0.1:${server.address.port}/img/logo.png"
            repeat(2) { assertArrayEquals(png, load(url, "image/png")!!.data.readBytes()) }
            assertEquals(1, hits)
            assertNull(load("https://content.example/style.css", "text/css"))
        } finally {
            server.stop(0)
        }
    }
}
