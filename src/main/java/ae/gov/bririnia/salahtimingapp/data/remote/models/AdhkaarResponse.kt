package ae.gov.bririnia.salahtimingapp.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Response model for Adhkaar API
 */
data class AdhkaarResponse(
    @SerializedName("Last_Updated_At")
    val lastUpdatedAt: String?,
    @SerializedName("configs")
    val configs: AppConfigs?,
    @SerializedName("Daily_Hikma")
    val dailyHikma: List<DailyHikma>,
    @SerializedName("Adhkar")
    val adhkar: Adhkar,
    @SerializedName("Announcements")
    val announcements: List<Announcement>
)
