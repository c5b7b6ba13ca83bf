package ae.gov.bririnia.salahtimingapp.data.remote.models.v2

import com.google.gson.annotations.SerializedName

/**
 * Location information
 */
data class LocationInfo(
    @SerializedName("country")
    val country: String,
    
    @SerializedName("country_iso")
    val countryIso: String,
    
    @SerializedName("city")
    val city: String
)
