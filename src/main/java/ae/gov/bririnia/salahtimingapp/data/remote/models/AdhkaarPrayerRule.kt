package ae.gov.bririnia.salahtimingapp.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Adhkaar prayer rule from API
 */
data class AdhkaarPrayerRule(
    val prayer: String,
    @SerializedName("displaAfterIqamaInMinutes")
    val displayAfterIqamaInMinutes: Int,
    @SerializedName("displayDurationInMinutes")
    val displayDurationInMinutes: Int
)
