package ae.gov.bririnia.salahtimingapp.data.remote.models.v2

import com.google.gson.annotations.SerializedName

/**
 * Date range of the response; nothing reads it.
 */
data class DateInfo(
    @SerializedName("start_date")
    val startDate: String?,

    @SerializedName("end_date")
    val endDate: String?
)
