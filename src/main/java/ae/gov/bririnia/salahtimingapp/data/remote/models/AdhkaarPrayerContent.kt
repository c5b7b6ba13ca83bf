package ae.gov.bririnia.salahtimingapp.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Adhkaar prayer content from API
 */
data class AdhkaarPrayerContent(
    val id: Int,
    @SerializedName("contentLandscape")
    val contentLandscape: String,
    @SerializedName("contentPortrait")
    val contentPortrait: String,
    val prayerTime: List<String>,
    val updatedAt: String
)
