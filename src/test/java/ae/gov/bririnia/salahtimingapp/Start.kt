package ae.gov.bririnia.salahtimingapp

import ae.gov.bririnia.salahtimingapp.presentation.MainActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDateTime

/**
 * The app's start under Robolectric (not a test: it asserts nothing, and surefire's default includes leave it out).
 * It does the host's part: starts MainActivity through the real PrayerTimingApplication and Hilt graph, on a device with
 * internet, lets the app's clock run for a minute of app time (the main looper and the wall clock together), prints the
 * texts on screen and writes a PNG of each screen it reaches to target/screens/. README: the start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ar-w960dp-h540dp-land-xhdpi")
class Start {
    @Test
    fun run() {
        TestClock.setTo(LocalDateTime.now())
        goOnline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.window.decorView
        var shown = emptyList<String>()
        var screens = 0
        for (second in 0..60) {
            TestClock.advance(1000)
            Thread.sleep(200)
            val texts = allTexts(screen)
            if (second == 0 || texts.map { it.filter(Char::isLetter) } != shown.map { it.filter(Char::isLetter) }) {
                shown = texts
                println("screen ${++screens} at ${second}s: $texts")
                val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
                screen.draw(Canvas(bitmap))
                val png = File("target/screens/screen-$screens.png").apply { parentFile!!.mkdirs() }
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        TestClock.reset()
    }
}
