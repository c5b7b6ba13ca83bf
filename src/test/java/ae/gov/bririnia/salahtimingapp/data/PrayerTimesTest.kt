/*
 * Checks prayer times through GetPrayerTimesUseCase, the repository, the old monthly data source
 * and the Room DAOs, all taken from the app's Hilt graph. A fetch for today also stores the whole
 * month, and later reads are compared against that cache. Failure cases remove the network, send
 * an unknown city id or preload rows through row(), whose fixed times (Fajr "05:00") show that an
 * answer came from the cache. The last test runs the DAO queries directly on dates in 2030, so its
 * rows never clash with the current month.
 */
package ae.gov.bririnia.salahtimingapp.data

import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.data.datasource.PrayerTimesRemoteDataSourceImpl
import ae.gov.bririnia.salahtimingapp.data.local.db.AdhkaarDao
import ae.gov.bririnia.salahtimingapp.data.local.db.PrayerTimesDao
import ae.gov.bririnia.salahtimingapp.data.local.entity.AdhkaarLocalEntity
import ae.gov.bririnia.salahtimingapp.data.local.entity.PrayerTimeLocalEntity
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.Prayers
import ae.gov.bririnia.salahtimingapp.domain.repository.PrayerTimesRepository
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetPrayerTimesUseCase
import ae.gov.bririnia.salahtimingapp.goOnline
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Prayer times through the app's repository (new v1 API by ApiConfiguration, old API data source) and its Room cache. */
@RunWith(RobolectricTestRunner::class)
class PrayerTimesTest {

    private val dubai = City.DUBAI_CITY
    /**
     * A getter, so each read is a fresh Calendar that follows any TestClock shift.
     */
    private val now get() = Calendar.getInstance()
    /**
     * MM/dd/yyyy in Locale.US, the date form that the cached rows and the fetched days carry.
     */
    private val today get() = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(now.time)

    /**
     * Year and month default to now, so the row falls inside this month's queries; its id joins
     * 224, cityId and date.
     */
    private fun row(cityId: Int, date: String, year: Int = now.get(Calendar.YEAR), month: Int = now.get(Calendar.MONTH) + 1) =
        PrayerTimeLocalEntity("224-$cityId-$date", 224, cityId, year, month, date, "\u0645", "M",
            "05:00", "06:20", "12:20", "15:50", "18:20", "19:45", "1", "9", "\u0631", "Ramadan", "1447")

    /**
     * Restores the default time zone in case a test shifted it through TestClock.setTo.
     */
    @After
    fun resetClock() = TestClock.reset()

    @Test
    fun todayAndItsMonthComeFromTheServersIntoTheRoomCache() = runBlocking {
        // keep tomorrow inside this month
        if (LocalDate.now().plusDays(1).dayOfMonth == 1) TestClock.setTo(LocalDateTime.now().minusDays(1))
        goOnline()
        val useCase = hilt<GetPrayerTimesUseCase>()
        val fresh = useCase.getToday(dubai.countryId, dubai.id).getOrThrow()
        assertEquals(today, fresh.date)
        // The reply's Arabic city name must equal DUBAI_CITY's name.
        assertEquals(dubai.name, fresh.city.nameArabic)
        // Only the HH:mm shape is checked, as the values change day by day.
        assertTrue(fresh.prayers.toString(), listOf(fresh.prayers.fajr, fresh.prayers.isha).all { it.matches(Regex("\\d\\d:\\d\\d")) })
        val cached = hilt<PrayerTimesDao>().getMonth(dubai.countryId, dubai.id, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        // The whole month is cached: the row count equals the month's length, e.g. 30 in a 30-day
        // month.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), cached.size)
        // The cache-only read must give back exactly what the fetch returned.
        assertEquals(fresh, useCase.getCachedToday(dubai.countryId, dubai.id).getOrThrow())
        assertTrue(useCase.getTomorrow(dubai.countryId, dubai.id).isSuccess)

        // the old monthly API (ApiConfiguration's other source) gives the same day
        val old = hilt<PrayerTimesRemoteDataSourceImpl>().getTodayPrayerTimes(dubai.countryId, dubai.id).getOrThrow()!!
        assertEquals(fresh.date, old.date)
        // The old source's separate fields are packed into Prayers, so the two can be compared as
        // whole values.
        assertEquals(fresh.prayers, Prayers(old.fajr, old.shorooq, old.duhr, old.asr, old.maghrib, old.isha))
        with(fresh.hijriDate) { assertEquals(listOf(day, date, monthEnglish, year), listOf(old.hDay, old.hDate, old.hMonthE, old.hYear)) }
    }

    @Test
    fun remoteErrorsAndOfflineFallBackToTheCachedDayElseFail() = runBlocking {
        val useCase = hilt<GetPrayerTimesUseCase>()
        val unknownCity = 99999
        goOnline()
        val error = useCase.getToday(224, unknownCity).exceptionOrNull()
        assertTrue("$error", error!!.message!!.contains("errors")) // the v1 reply's non-null errors
        assertTrue(hilt<PrayerTimesRemoteDataSourceImpl>().getTodayPrayerTimes(224, unknownCity).isFailure) // old API
        goOnline(false)
        // Offline, with no row for this city, there is nothing to fall back to.
        assertTrue(useCase.getToday(224, unknownCity).isFailure)

        // One cached row for today, so both the offline and the remote-error paths can fall back
        // to it.
        hilt<PrayerTimesDao>().upsertAll(listOf(row(unknownCity, today)))
        assertEquals("05:00", useCase.getToday(224, unknownCity).getOrThrow().prayers.fajr) // offline
        goOnline()
        assertEquals("05:00", useCase.getToday(224, unknownCity).getOrThrow().prayers.fajr) // remote failure
        val month = hilt<PrayerTimesRepository>().getMonthlyPrayerTimes(224, unknownCity, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        // With the remote failing, the month comes from the cache and holds only the one row
        // saved.
        assertEquals(listOf(today), month.getOrThrow().map { it.date })
    }

    @Test
    fun roomTablesServeTheCommittedDaoQueries() = runBlocking {
        val dao = hilt<PrayerTimesDao>()
        // The rows are inserted out of date order, and getMonth must return them sorted by date.
        dao.upsertAll(listOf(row(1, "01/02/2030", 2030, 1), row(1, "01/01/2030", 2030, 1), row(2, "01/01/2030", 2030, 1)))
        assertEquals(listOf("01/01/2030", "01/02/2030"), dao.getMonth(224, 1, 2030, 1).map { it.date })
        // getByDate must pick the city 2 row, not the city 1 row on the same date.
        assertEquals(row(2, "01/01/2030", 2030, 1), dao.getByDate(224, 2, "01/01/2030"))
        dao.deleteMonth(224, 1, 2030, 1)
        // deleteMonth clears only city 1's rows: city 1 has 0 left and city 2 still has 1.
        assertEquals(listOf(0, 1), listOf(1, 2).map { dao.getMonth(224, it, 2030, 1).size })

        val adhkaar = hilt<AdhkaarDao>()
        adhkaar.upsert(AdhkaarLocalEntity("2030-01-02", "{}", "a", updatedAt = 1))
        adhkaar.upsert(AdhkaarLocalEntity("2030-01-01", "{}", "b", updatedAt = 2))
        assertEquals("2030-01-01", adhkaar.getLatest()!!.date) // latest saved, not latest dated
        // getByDate matches the exact date and returns that row's own stamp.
        assertEquals("a", adhkaar.getByDate("2030-01-02")!!.lastUpdatedAt)
    }
}
