package ae.gov.bririnia.salahtimingapp.presentation.navigation

import ae.gov.bririnia.salahtimingapp.*
import ae.gov.bririnia.salahtimingapp.di.DatabaseModule
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.presentation.MainActivity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ar-w960dp-h540dp-land-xhdpi")
class ExploreTest {
    @After fun tearDown() = TestClock.reset()

    @Test
    fun explore() {
        val day = LocalDate.now()
        TestClock.setTo(LocalDateTime.of(day, LocalTime.of(0, 10)))
        val t0 = System.currentTimeMillis()
        val c = launchHome(waitForHome = false)
        val dao = DatabaseModule.providePrayerTimesDao(DatabaseModule.providePrayerTimesDatabase(ApplicationProvider.getApplicationContext()))
        val key = day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        var row: Any? = null
        idleUntil(30_000) { row = runBlocking { dao.getByDate(City.DUBAI_CITY.countryId, City.DUBAI_CITY.cityId, key) }; row != null }
        println("EXPLORE row=$row took ${System.currentTimeMillis() - t0}")
        repeat(10) { TestClock.advance(1000); println("EXPLORE texts=" + allTexts(c.get().window.decorView)) }
    }
}
