/*
 * Top-level Gson wrapper whose Country key holds the country and its prayer data.
 */
package ae.gov.bririnia.salahtimingapp.data.remote.models

import com.google.gson.annotations.SerializedName

data class MonthlyPrayerTime(
    @SerializedName("Country")
    val country: Country
)
