package ae.gov.bririnia.salahtimingapp.data.remote.models.v2

import com.google.gson.annotations.SerializedName

/**
 * Response from the prayer times API v2
 * Contains the prayer times and metadata
 */
data class PrayerTimesV2Response(
    @SerializedName("errors")
    val errors: Any?,
    
    @SerializedName("message")
    val message: String,
    
    @SerializedName("result")
    val result: PrayerTimesResult
)
