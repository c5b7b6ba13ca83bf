/*
 * Declares a Retrofit call that fetches the emirates list, sending the companion's key as the
 * x-api-key header unless a caller passes another.
 */
package ae.gov.bririnia.salahtimingapp.data.remote.api

import ae.gov.bririnia.salahtimingapp.data.remote.models.v2.EmiratesResponse
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Retrofit API service for Locations V1
 */
interface LocationApiService {
    
    @GET(ENDPOINT_EMIRATES)
    suspend fun getEmirates(
        @Header("x-api-key") apiKey: String = API_KEY
    ): EmiratesResponse
    
    companion object {
        const val API_KEY = "YOUR_API_KEY"
        /**
         * A relative path, so Retrofit resolves it against the configured base URL.
         */
        const val ENDPOINT_EMIRATES = "api/v1/location/emirates"
    }
}
