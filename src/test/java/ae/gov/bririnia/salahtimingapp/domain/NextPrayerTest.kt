/*
 * Checks GetNextPrayerInfoUseCase against a fixed prayer day by pinning TestClock to a weekday and
 * time. Each check reads back the next prayer's type, its time and the simple name of its status
 * class. Only the prayer times in the day matter; every other field is empty.
 */
package ae.gov.bririnia.salahtimingapp.domain

import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.domain.model.CityInfo
import ae.gov.bririnia.salahtimingapp.domain.model.HijriDate
import ae.gov.bririnia.salahtimingapp.domain.model.NextPrayerStatus
import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.domain.model.Prayers
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetNextPrayerInfoUseCase
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The next prayer and its status by the wall clock (LocationConfiguration: Others, so Jumaa is at 12:45). */
class NextPrayerTest {

    private val useCase = GetNextPrayerInfoUseCase()
    private fun day(fajr: String) =
        PrayerTimesEntity("", HijriDate("", "", "", "", ""), CityInfo("", ""), Prayers(fajr, "06:20", "12:20", "15:50", "18:20", "19:45"))

    /**
     * Seven consecutive days hold each weekday exactly once, so first always finds a date. The
     * clock is reset first so the previous call's setting does not carry over.
     */
    private fun at(weekday: DayOfWeek, hour: Int, minute: Int): Triple<PrayerType, String, String> {
        TestClock.reset()
        val date = (-3L..3L).map { LocalDate.now().plusDays(it) }.first { it.dayOfWeek == weekday }
        TestClock.setTo(date.atTime(hour, minute))
        val next = useCase.getNextPrayer(day("05:00"))!!
        return Triple(next.prayerType, next.prayerTime, next.status.javaClass.simpleName)
    }

    @After
    fun resetClock() = TestClock.reset()

    @Test
    fun aroundIshaAndMidnight() {
        assertEquals(Triple(PrayerType.ISHA, "19:45", "Established"), at(DayOfWeek.WEDNESDAY, 20, 0))
        assertEquals(Triple(PrayerType.FAJR, "05:00", "Tomorrow"), at(DayOfWeek.WEDNESDAY, 23, 50))
        // Without the grace window, and given tomorrow's day as well, the Fajr after Isha comes
        // from the second day: 05:01, not today's 05:00.
        val tomorrow = useCase.getNextPrayerWithoutGrace(day("05:00"), day("05:01"))!!
        assertEquals("05:01" to NextPrayerStatus.Tomorrow, tomorrow.prayerTime to tomorrow.status)
        assertEquals(Triple(PrayerType.FAJR, "05:00", "Upcoming"), at(DayOfWeek.THURSDAY, 0, 30))
    }

    @Test
    fun onFridayJumaaIsNextFromAQuarterHourBeforeAndEstablishedAfter() {
        // 12:35 is ten minutes before Jumaa's 12:45, inside the quarter hour, and 13:15 is half an
        // hour after it.
        assertEquals(Triple(PrayerType.JUMAA, "12:45", "Upcoming"), at(DayOfWeek.FRIDAY, 12, 35))
        assertEquals(Triple(PrayerType.JUMAA, "12:45", "Established"), at(DayOfWeek.FRIDAY, 13, 15))
    }
}
