/*
 * Gson model of one announcement: landscape and portrait content, linked prayer times, display
 * time, duration in seconds and a recurrence flag.
 */
package ae.gov.bririnia.salahtimingapp.data.remote.models

import com.google.gson.annotations.SerializedName

data class Announcement (
    val id: Int,
    @SerializedName("contentLandscape")
    val contentLandscape: String?,
    @SerializedName("contentPortrait")
    val contentPortrait: String?,
    val prayerTime: List<String>?,
    @SerializedName("displayTime")
    val displayTime: String?,
    @SerializedName("durationInSeconds")
    val durationInSeconds: Int?,
    val recurrent: Boolean?,
    val updatedAt: String?
)
