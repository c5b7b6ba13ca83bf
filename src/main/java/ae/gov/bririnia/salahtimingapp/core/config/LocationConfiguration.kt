package ae.gov.bririnia.salahtimingapp.core.config

/**
 * Location Configuration
 * Defines which location to use for prayer timing calculations
 * Change SELECTED_LOCATION to switch between locations
 */
object LocationConfiguration {
    
    /**
     * Currently selected location
     * Change this ONE line to switch between different locations:
     * - LocationSource.Dublin: Dublin, Ireland
     * - LocationSource.Portlaoise: Portlaoise, Ireland
     * - LocationSource.Others: generic location
     */
    val SELECTED_LOCATION: LocationSource = LocationSource.Others
}
