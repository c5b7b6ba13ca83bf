package ae.gov.bririnia.salahtimingapp.data.remote.models.v2

import com.google.gson.annotations.SerializedName

/**
 * Request body for getting prayer times using the V2 API
 */
data class PrayerTimesV2Request(
    @SerializedName("start_date")
    val startDate: String,
    
    @SerializedName("end_date")
    val endDate: String,
    
    @SerializedName("city_id")
    val cityId: String
)
