package ae.gov.bririnia.salahtimingapp.core.config

/**
 * API Source Configuration
 * Defines available API endpoints for prayer timing data
 */
sealed class ApiSource(
    val id: String,
    val displayName: String,
    val baseUrl: String
) {
    /**
     * Original API
     */
    data object OldApi : ApiSource(
        id = "old_api",
        displayName = "Original Prayer Data API",
        baseUrl = "https://legacy.prayer-data.example/"
    )
    
    /**
     * New API v1
     */
    data object NewApi : ApiSource(
        id = "new_api",
        displayName = "New Prayer Data API v1",
        baseUrl = "https://v1.prayer-data.example/"
    )
    
    companion object {
        /**
         * Default API source if none is selected
         */
        val DEFAULT = OldApi
        
        /**
         * Get ApiSource by ID
         */
        fun fromId(id: String): ApiSource {
            // Any unrecognised or empty id resolves to DEFAULT (OldApi), even while
            // ApiConfiguration selects NewApi.
            return when (id) {
                OldApi.id -> OldApi
                NewApi.id -> NewApi
                else -> DEFAULT
            }
        }
        
        /**
         * Get all available sources
         */
        fun getAllSources(): List<ApiSource> {
            // The sealed class is not enumerated automatically, so a new source must be added here
            // and in fromId.
            return listOf(OldApi, NewApi)
        }
    }
}
