package ae.gov.bririnia.salahtimingapp.presentation

import ae.gov.bririnia.salahtimingapp.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ar-w960dp-h540dp-land-television-xhdpi")
class ExploreTest {
    @After fun tearDown() = TestClock.reset()

    @Test
    fun explore() {
        TestClock.setTo(LocalDateTime.of(2025, 6, 4, 13, 0, 0))
        val home = launchHome()
        val v = home.get().window.decorView
        println("EXPLORE0 " + allTexts(v))
        repeat(4) { TestClock.advance(1000); println("EXPLORE${it+1} " + allTexts(v)) }
    }
}
