/*
 * Gson model of one daily hikma: landscape and portrait content, a date and prayer times; every
 * field but id is nullable.
 */
package ae.gov.bririnia.salahtimingapp.data.remote.models

import com.google.gson.annotations.SerializedName

data class DailyHikma (
    val id: Int,
    @SerializedName("contentLandscape")
    val contentLandscape: String?,
    @SerializedName("contentPortrait")
    val contentPortrait: String?,
    val date: String?,
    val prayerTime: List<String>?,
    val updatedAt: String?
)
