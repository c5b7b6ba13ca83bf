package ae.gov.bririnia.salahtimingapp.data.remote.models.v2

import com.google.gson.annotations.SerializedName

/**
 * Emirate with its cities
 */
data class EmirateDto(
    @SerializedName("id")
    val id: Int,

    @SerializedName("country_id")
    val countryId: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("cities")
    val cities: List<CityDto>
)
