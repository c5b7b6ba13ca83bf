package ae.gov.bririnia.salahtimingapp.data.remote.models.v2

import com.google.gson.annotations.SerializedName

/**
 * Result section containing prayer times and metadata
 */
data class PrayerTimesResult(
    @SerializedName("prayer_times")
    val prayerTimes: List<PrayerTimeData>,
    
    @SerializedName("meta_data")
    val metaData: MetaData
)
