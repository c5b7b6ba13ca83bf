package ae.gov.bririnia.salahtimingapp.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * One day of the old API's Pray list. date is "MM/dd/yyyy"; times are "HH:mm", 24-hour.
 */
data class PrayData(
    @SerializedName("City")
    val cityArabic: String,
    @SerializedName("CityE")
    val cityEnglish: String,
    @SerializedName("Date")
    val date: String,
    @SerializedName("Fajr")
    val fajr: String,
    @SerializedName("Shorooq")
    val shorooq: String,
    @SerializedName("Duhr")
    val duhr: String,
    @SerializedName("Asr")
    val asr: String,
    @SerializedName("Maghrib")
    val maghrib: String,
    @SerializedName("Isha")
    val isha: String,
    @SerializedName("HDay")
    val hDay: String,
    @SerializedName("HDate")
    val hDate: String,
    @SerializedName("HMonth")
    val hMonth: String,
    @SerializedName("HMonthE")
    val hMonthE: String,
    @SerializedName("HYear")
    val hYear: String
)
