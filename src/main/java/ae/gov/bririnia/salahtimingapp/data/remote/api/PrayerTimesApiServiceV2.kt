package ae.gov.bririnia.salahtimingapp.data.remote.api

import ae.gov.bririnia.salahtimingapp.data.remote.models.v2.PrayerTimesV2Request
import ae.gov.bririnia.salahtimingapp.data.remote.models.v2.PrayerTimesV2Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit API service for Prayer Times V2
 * Uses custom headers and POST request with JSON body
 */
interface PrayerTimesApiServiceV2 {
    
    /**
     * Fetches prayer times for the given request
     * @param apiKey API key sent as the 'x-api-key' header
     * @param language Language sent as the 'Accept-Language' header
     * @param request JSON payload
     */
    @POST(ENDPOINT)
    suspend fun getPrayerTimes(
        @Header("x-api-key") apiKey: String = API_KEY,
        @Header("Accept-Language") language: String,
        @Body request: PrayerTimesV2Request
    ): PrayerTimesV2Response
    
    companion object {
        /**
         * Default x-api-key value for getPrayerTimes, kept apart from LocationApiService.API_KEY,
         * so changing one leaves the other.
         */
        const val API_KEY = "YOUR_API_KEY"
        /**
         * Because apiKey comes first with a default, callers that skip it must pass language and
         * request by name.
         */
        const val ENDPOINT = "api/v1/prayertimes"
    }
}
