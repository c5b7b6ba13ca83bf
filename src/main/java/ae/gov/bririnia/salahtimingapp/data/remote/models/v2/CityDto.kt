package ae.gov.bririnia.salahtimingapp.data.remote.models.v2

import com.google.gson.annotations.SerializedName

/**
 * City of an emirate
 */
data class CityDto(
    @SerializedName("id")
    val id: Int,

    @SerializedName("country_id")
    val countryId: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,

    @SerializedName("altitude")
    val altitude: Int,

    @SerializedName("time_zone")
    val timeZone: String,

    @SerializedName("official_id")
    val officialId: Int
)
