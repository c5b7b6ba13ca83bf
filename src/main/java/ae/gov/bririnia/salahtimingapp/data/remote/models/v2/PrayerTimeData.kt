package ae.gov.bririnia.salahtimingapp.data.remote.models.v2

import com.google.gson.annotations.SerializedName

/**
 * Prayer time data for a single day
 */
data class PrayerTimeData(
    @SerializedName("date")
    val date: String,
    
    @SerializedName("day")
    val day: String,
    
    @SerializedName("hejri")
    val hejri: String,
    
    @SerializedName("fajer")
    val fajer: String,
    
    @SerializedName("imsak")
    val imsak: String,
    
    @SerializedName("shuroq")
    val shuroq: String,
    
    @SerializedName("dhohur")
    val dhohur: String,
    
    @SerializedName("aser")
    val aser: String,
    
    @SerializedName("sunset")
    val sunset: String,
    
    @SerializedName("maghreb")
    val maghreb: String,
    
    @SerializedName("sunset2")
    val sunset2: String,
    
    @SerializedName("isha")
    val isha: String,
    
    @SerializedName("isha2")
    val isha2: String
)
