package ae.gov.bririnia.salahtimingapp.core.config

/**
 * API Configuration
 * Defines which API source to use for the application
 * Change SELECTED_API_SOURCE to switch between API versions
 */
object ApiConfiguration {
    
    /**
     * Currently selected API source
     * Change this ONE line to switch between API versions:
     * - ApiSource.OldApi: original API
     * - ApiSource.NewApi: new API v1
     */
    val SELECTED_API_SOURCE: ApiSource = ApiSource.NewApi
}
