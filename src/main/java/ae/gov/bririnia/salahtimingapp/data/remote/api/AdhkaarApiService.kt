package ae.gov.bririnia.salahtimingapp.data.remote.api

import ae.gov.bririnia.salahtimingapp.data.remote.models.AdhkaarResponse
import retrofit2.http.GET

/**
 * Retrofit API service for Adhkaar and announcements
 */
interface AdhkaarApiService {
    
    /**
     * Relative path resolved against the Retrofit base URL; sends no headers or parameters.
     */
    @GET("api/daily_content")
    suspend fun getDailyContent(): AdhkaarResponse
}
