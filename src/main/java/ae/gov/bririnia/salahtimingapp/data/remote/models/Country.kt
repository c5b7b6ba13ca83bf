/*
 * Gson model of a country: Name, NameE and its PrayData list, read from capitalised JSON keys.
 */
package ae.gov.bririnia.salahtimingapp.data.remote.models

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("Name")
    val name: String,
    @SerializedName("NameE")
    val nameE: String,
    @SerializedName("Pray")
    val pray: List<PrayData>
)
