package ae.gov.bririnia.salahtimingapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (and lets background threads work) until [condition] holds, failing after [timeoutMs]. */
fun idleUntil(timeoutMs: Long = 15_000, what: () -> String = { "condition" }, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > deadline) fail("timed out waiting for ${what()}")
        Thread.sleep(20)
    }
}

/** Texts of all Compose semantics nodes under [view]. */
fun allTexts(view: View): List<String> {
    val out = mutableListOf<String>()
    fun walkNode(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.children.forEach(::walkNode)
    }
    fun walk(v: View) {
        if (v is ViewRootForTest) walkNode(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return out
}

/**
 * The app reads the wall clock through Calendar/Date/System.currentTimeMillis in the default time zone, and its
 * delays through the main looper. [setTo] makes "now" read as the given local date-time by choosing the default
 * zone's offset; [advance] runs the main looper for [millis] and moves the wall clock by as much. [reset] restores.
 */
object TestClock {
    private var offset = 0L
    // the JVM's own zone, kept JVM-wide (each Robolectric sandbox loads this object anew)
    private val original: String = System.getProperty("testclock.zone")
        ?: java.util.TimeZone.getDefault().id.also { System.setProperty("testclock.zone", it) }

    fun setTo(local: java.time.LocalDateTime) {
        original.length // captured before the first change
        // Robolectric's AlarmManager keeps the zone it is created in and restores it after each test
        // (plain JUnit tests have no application: nothing to do there)
        runCatching {
            androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
                .getSystemService(android.app.AlarmManager::class.java)
        }
        offset = local.toInstant(java.time.ZoneOffset.UTC).toEpochMilli() - System.currentTimeMillis()
        apply()
    }

    fun advance(millis: Long) {
        offset += millis
        apply()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
    }

    fun reset() {
        offset = 0
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(original))
    }

    // within a day's offset the zone gets an id java.time can read too (LocalDate.now() in tests)
    private fun apply() {
        val minutes = offset / 60_000
        val id = if (Math.abs(minutes) < 18 * 60) "GMT%s%02d:%02d".format(java.util.Locale.US, if (minutes < 0) "-" else "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)
        else "TestClock"
        java.util.TimeZone.setDefault(java.util.SimpleTimeZone(offset.toInt(), id))
    }
}

/** Gives Robolectric's device an active network with internet (its default network has no capabilities). */
fun goOnline(online: Boolean = true) {
    val cm = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        .getSystemService(android.net.ConnectivityManager::class.java)!!
    val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/**
 * Starts the app past its first launch: a first MainActivity saves [city] and the first-launch flag through the
 * settings screen's own view model (as the splash's Done does), then a fresh MainActivity is started and run
 * until the home screen shows the city's prayer times. Returns the running activity's controller.
 */
fun launchHome(
    city: ae.gov.bririnia.salahtimingapp.domain.model.City = ae.gov.bririnia.salahtimingapp.domain.model.City.DUBAI_CITY,
    waitForHome: Boolean = true
): org.robolectric.android.controller.ActivityController<ae.gov.bririnia.salahtimingapp.presentation.MainActivity> {
    goOnline()
    val first = org.robolectric.Robolectric.buildActivity(ae.gov.bririnia.salahtimingapp.presentation.MainActivity::class.java).setup()
    val settings = androidx.lifecycle.ViewModelProvider(first.get())[
        ae.gov.bririnia.salahtimingapp.presentation.ui.settings.SettingsViewModel::class.java]
    var saved = false
    settings.completeSplashSetupWithCity(city) { saved = true }
    idleUntil(what = { "the first launch to be saved" }) { saved }
    first.pause().stop().destroy()
    val home = org.robolectric.Robolectric.buildActivity(ae.gov.bririnia.salahtimingapp.presentation.MainActivity::class.java).setup()
    if (waitForHome) {
        idleUntil(30_000, { "home: " + allTexts(home.get().window.decorView) }) {
            TestClock.advance(200)
            allTexts(home.get().window.decorView).any { it.contains(city.name) }
        }
    }
    return home
}
