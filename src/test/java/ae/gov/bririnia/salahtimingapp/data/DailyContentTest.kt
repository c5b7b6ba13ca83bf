/*
 * Runs GetAdhkaarDailyContentUseCase and GetAppConfigUseCase on dependencies taken from the
 * running app's Hilt graph, and checks both their results and the AdhkaarDao rows behind them.
 * goOnline switches between fetching and serving from the cache only. The expected ids, counts and
 * durations are those of the feed the device receives. Each test begins with an empty database,
 * and the later steps of a test build on the rows that its earlier steps wrote.
 */
package ae.gov.bririnia.salahtimingapp.data

import ae.gov.bririnia.salahtimingapp.data.local.db.AdhkaarDao
import ae.gov.bririnia.salahtimingapp.data.local.entity.AdhkaarLocalEntity
import ae.gov.bririnia.salahtimingapp.domain.model.AppConfigEntity
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAdhkaarDailyContentUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAppConfigUseCase
import ae.gov.bririnia.salahtimingapp.goOnline
import ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Daily content (stand-in feed content.json) through the app's repository, its Room cache and the config use case. */
@RunWith(RobolectricTestRunner::class)
class DailyContentTest {

    /**
     * A getter, so each read builds a new use case whose two arguments hilt() resolves by the
     * types the constructor expects.
     */
    private val useCase get() = GetAdhkaarDailyContentUseCase(hilt(), hilt())
    private val dao get() = hilt<AdhkaarDao>()
    private val today get() = DateTimeUtils.getCurrentSimpleDate()

    /**
     * Today in the default zone at the given hour and minute; seconds and milliseconds stay those
     * of now, e.g. at(16, 35) gives 16:35:ss today.
     */
    private fun at(hour: Int, minute: Int) =
        Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }.timeInMillis

    @Test
    fun dailyContentIsFetchedCachedForTodayAndFiltered() = runBlocking {
        goOnline()
        assertEquals(2, useCase.getDailyContent().getOrThrow().dailyHikma.size)
        // A successful fetch stores today's entry together with the feed's lastUpdatedAt stamp.
        assertTrue(dao.getByDate(today)!!.lastUpdatedAt.isNotEmpty())
        with(useCase) {
            assertEquals(7, getPrayerRules("MAGHRIB")!!.displayDurationInMinutes)
            assertEquals(listOf(30, 31), getAdhkaarContentForPrayer("FAJR").map { it.id })
            assertEquals(listOf(10), getMorningAdhkaar("FAJR").map { it.id })
            assertEquals(listOf(20), getEveningAdhkaar("ASR").map { it.id })
            assertEquals(listOf(2), getDailyHikmaItems("ISHA").map { it.id })
            // 41 is for Asr, shown 16:30 for 600 s; 40 always
            assertEquals(listOf(40, 41), getFilteredAnnouncements("ASR", at(16, 35)).map { it.id })
            // 16:41 is 11 minutes after 16:30, past the 600 s window, so 41 drops and only 40
            // stays.
            assertEquals(listOf(40), getFilteredAnnouncements("ASR", at(16, 41)).map { it.id })
            // At 16:35 but for Fajr, 41 drops because it belongs to Asr.
            assertEquals(listOf(40), getFilteredAnnouncements("FAJR", at(16, 35)).map { it.id })
            // With both windows false, Dhuhr still has something to show.
            assertTrue(hasAnyDisplayableContent("DHUHR", isWithinAdhkaarWindow = false, isWithinMorningEveningWindow = false))
        }
    }

    @Test
    fun anUnchangedLastUpdatedAtIsNotSavedAgainTheSameDay() = runBlocking {
        goOnline()
        useCase.getDailyContent().getOrThrow()
        val saved = dao.getByDate(today)!!
        // updatedAt = 1 marks the row: if the next fetch leaves it at 1, the row was not written
        // again because the stamp was unchanged.
        dao.upsert(saved.copy(updatedAt = 1))
        useCase.getDailyContent().getOrThrow()
        assertEquals(1L, dao.getByDate(today)!!.updatedAt)

        // An older stamp counts as a change, so the fetch writes the feed's stamp back.
        dao.upsert(saved.copy(lastUpdatedAt = "2000-01-01T00:00:00Z", updatedAt = 1))
        useCase.getDailyContent().getOrThrow()
        assertEquals(saved.lastUpdatedAt, dao.getByDate(today)!!.lastUpdatedAt)

        // the same stamp cached on an earlier day does not stop today's save
        dao.deleteAll()
        dao.upsert(saved.copy(date = "2000-01-01"))
        useCase.getDailyContent().getOrThrow()
        // ?. lets a missing today row reach assertEquals as null and fail there instead of
        // throwing.
        assertEquals(saved.lastUpdatedAt, dao.getByDate(today)?.lastUpdatedAt)
    }

    @Test
    fun offlineFallsBackToTheLatestCacheElseFails() = runBlocking {
        // Offline with an empty cache there is nothing to fall back to.
        goOnline(false)
        assertTrue(useCase.getDailyContent().isFailure)
        goOnline()
        useCase.getDailyContent().getOrThrow()
        val saved = dao.getByDate(today)!!
        dao.deleteAll()
        // Only an old-dated row remains, so the offline fetch can serve only that latest entry.
        dao.upsert(saved.copy(date = "2000-01-01"))
        goOnline(false)
        assertEquals(2, useCase.getDailyContent().getOrThrow().dailyHikma.size)
        assertTrue(useCase.getMorningAdhkaar("FAJR").isEmpty()) // the filters read today's entry only
    }

    @Test
    fun appConfigIsTodaysElseTheLatestElseTheDefault() = runBlocking {
        // Default with no rows; else the latest saved row (1200 s gives 20 min); today's row wins
        // even when saved earlier (savedAt 1 < 2), so 1800 s gives 30.
        val getConfig = GetAppConfigUseCase(hilt())
        fun entry(date: String, mainScreenSeconds: Int, savedAt: Long) = AdhkaarLocalEntity(date,
            """{"configs":{"mainScreenDurationSeconds":$mainScreenSeconds},"Daily_Hikma":[],"Announcements":[],
               "Adhkar":{"Adhkar_Morning":[],"Adhkar_Evening":[],"Adhkar_Prayer":{"rules":[],"contents":[]}}}""", "", savedAt)
        assertEquals(AppConfigEntity.default(), getConfig.getConfigWithLatestFallback())
        dao.upsert(entry("2000-01-01", 1200, savedAt = 2))
        assertEquals(20, getConfig.getConfigWithLatestFallback().mainScreenDurationMinutes)
        dao.upsert(entry(today, 1800, savedAt = 1))
        assertEquals(30, getConfig.getConfigWithLatestFallback().mainScreenDurationMinutes)
    }
}
