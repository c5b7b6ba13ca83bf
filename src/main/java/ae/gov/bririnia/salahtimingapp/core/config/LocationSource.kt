package ae.gov.bririnia.salahtimingapp.core.config

/**
 * Location Source Configuration
 * Defines available locations for prayer timing calculations
 */
sealed class LocationSource(
    val id: String,
    val countryId: Int,
    val defaultCityId: Int,
    val displayName: String
) {
    /**
     * Others - generic location
     * Country ID: 1, City ID: 1
     */
    data object Others : LocationSource(
        id = "others",
        countryId = 1,
        defaultCityId = 1,
        displayName = "Others"
    )    
    /**
     * Dublin, Ireland
     * Country ID: 103, City ID: 31594
     */
    data object Dublin : LocationSource(
        id = "dublin",
        countryId = 103,
        defaultCityId = 31594,
        displayName = "Dublin"
    )
    /**
     * Portlaoise, Ireland
     * Country ID: 103, City ID: 31593
     */
    data object Portlaoise : LocationSource(
        id = "portlaoise",
        countryId = 103,
        defaultCityId = 31593,
        displayName = "Portlaoise"
    )

    /**
     * DEFAULT is Dublin and does not follow LocationConfiguration.SELECTED_LOCATION, which is
     * Others. Dublin and Portlaoise share countryId 103 and differ only by defaultCityId.
     */
    companion object {
        /**
         * Default location if none is selected
         */
        val DEFAULT = Dublin
    }
}
