/*
 * Gson model of the adhkar JSON: morning and evening AdhkaarContent lists plus one AdhkaarPrayer,
 * each read from its capitalised key.
 */
package ae.gov.bririnia.salahtimingapp.data.remote.models

import com.google.gson.annotations.SerializedName

data class Adhkar(
    @SerializedName("Adhkar_Morning")
    val adhkarMorning: List<AdhkaarContent>,
    @SerializedName("Adhkar_Evening")
    val adhkarEvening: List<AdhkaarContent>,
    @SerializedName("Adhkar_Prayer")
    val adhkarPrayer: AdhkaarPrayer
)
