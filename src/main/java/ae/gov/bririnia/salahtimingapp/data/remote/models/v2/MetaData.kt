package ae.gov.bririnia.salahtimingapp.data.remote.models.v2

import com.google.gson.annotations.SerializedName

/**
 * Meta information about the response
 */
data class MetaData(
    @SerializedName("date")
    val date: DateInfo,
    
    @SerializedName("location")
    val location: LocationInfo
)
