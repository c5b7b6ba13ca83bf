/*
 * Checks the emirates use case against its server and a fake LocationApiService, then stops the
 * local servers to see which repositories still answer from their caches. Servers are stopped and
 * started by running scripts under stubs/servers, and a finally block restarts them so later tests
 * find them up. The prayer times and daily content are fetched online first, so the cache holds
 * what the offline calls must return.
 */
package ae.gov.bririnia.salahtimingapp.data

import ae.gov.bririnia.salahtimingapp.data.remote.api.LocationApiService
import ae.gov.bririnia.salahtimingapp.data.remote.models.v2.EmirateDto
import ae.gov.bririnia.salahtimingapp.data.remote.models.v2.EmiratesResponse
import ae.gov.bririnia.salahtimingapp.data.repository.LocationRepositoryImpl
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAdhkaarDailyContentUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetEmiratesUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetPrayerTimesUseCase
import ae.gov.bririnia.salahtimingapp.goOnline
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The emirates API, and the repositories while the stand-in servers are down. */
@RunWith(RobolectricTestRunner::class)
class ServersTest {

    @Test
    fun emiratesComeWithTheirCities() = runBlocking {
        goOnline()
        val emirates = GetEmiratesUseCase(hilt())().getOrThrow()
        // single fails unless Dubai's id appears exactly once across all the emirates' cities, and
        // that entry must equal DUBAI_CITY.
        assertEquals(City.DUBAI_CITY, emirates.flatMap { it.cities }.single { it.id == City.DUBAI_CITY.id })
    }

    @Test
    fun nonNullErrorsInTheEmiratesReplyAreAFailure() = runBlocking {
        // The reply carries data together with a non-null errors list.
        val api = object : LocationApiService {
            override suspend fun getEmirates(apiKey: String) =
                EmiratesResponse(listOf("quota exceeded"), "Error", listOf(EmirateDto(2, 224, "\u062f\u0628\u064a", emptyList())))
        }
        // The errors list alone makes the call fail, even though data came with it.
        assertTrue(GetEmiratesUseCase(LocationRepositoryImpl(api))().isFailure)
    }

    @Test
    fun withTheServersDownTheRepositoriesFallBackToTheCache() = runBlocking {
        goOnline()
        val prayerTimes = hilt<GetPrayerTimesUseCase>()
        val content = GetAdhkaarDailyContentUseCase(hilt(), hilt())
        val dubai = City.DUBAI_CITY
        val today = prayerTimes.getToday(dubai.countryId, dubai.id).getOrThrow()
        val daily = content.getDailyContent().getOrThrow()
        servers("stop")
        try {
            assertEquals(today, prayerTimes.getToday(dubai.countryId, dubai.id).getOrThrow())
            assertEquals(daily, content.getDailyContent().getOrThrow())
            // Emirates have no cache fallback, so they fail while the servers are down.
            assertTrue(GetEmiratesUseCase(hilt())().isFailure)
        } finally {
            servers("start")
        }
    }

    /**
     * Runs the script in the working directory, discards its output and requires exit code 0, so a
     * failed stop or start fails the test.
     */
    private fun servers(command: String) =
        assertEquals(0, ProcessBuilder("stubs/servers/$command").redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor())
}
