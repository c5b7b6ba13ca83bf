package ae.gov.bririnia.salahtimingapp.domain.model

import ae.gov.bririnia.salahtimingapp.data.remote.models.v2.CityDto

/**
 * Domain model representing a city.
 */
data class City(
    val id: Int,                  // City ID
    val countryId: Int,           // Country ID
    val name: String,             // City name
    val latitude: Double,
    val longitude: Double,
    val altitude: Int,
    val timeZone: String,
    val officialId: Int,          // Official ID
    val emirateId: Int,           // Emirate ID
    val emirateName: String       // Emirate Name
) {

    /**
     * Display name for UI (shows the city name)
     */
    val displayName: String get() = name

    /**
     * Alias for id.
     */
    val cityId: Int get() = id

    /**
     * DUBAI_CITY is the default city in AppSettings and the fallback of fromDisplayName.
     */
    companion object {
        /**
         * Default city (Dubai - Rashidiya)
         */
        val DUBAI_CITY = City(
            id = 50154,
            countryId = 224,
            name = "الراشدية دبي",
            latitude = 25.222025,
            longitude = 55.3910064,
            altitude = 78,
            timeZone = "Asia/Dubai",
            officialId = 69,
            emirateId = 2,
            emirateName = "دبي"
        )

        /**
         * Finds the city with the given name in the given list, falling back to DUBAI_CITY
         */
        fun fromDisplayName(name: String, availableCities: List<City> = emptyList()): City {
            // The match is exact and case-sensitive on name, and the first of any duplicates wins.
            // With the default empty list, or no match, this always returns DUBAI_CITY.
            return availableCities.find { it.name == name } ?: DUBAI_CITY
        }

        /**
         * Creates a City from a DTO and emirate info
         */
        fun fromDto(dto: CityDto, emirateId: Int, emirateName: String): City {
            // The emirate fields come from the caller, not the DTO. Every other field is copied
            // from the DTO as is.
            return City(
                id = dto.id,
                countryId = dto.countryId,
                name = dto.name,
                latitude = dto.latitude,
                longitude = dto.longitude,
                altitude = dto.altitude,
                timeZone = dto.timeZone,
                officialId = dto.officialId,
                emirateId = emirateId,
                emirateName = emirateName
            )
        }
    }
}
