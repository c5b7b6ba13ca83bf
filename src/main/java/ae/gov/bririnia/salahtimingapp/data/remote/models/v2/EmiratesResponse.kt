package ae.gov.bririnia.salahtimingapp.data.remote.models.v2

import com.google.gson.annotations.SerializedName

/**
 * Response from the locations API v1
 */
data class EmiratesResponse(
    @SerializedName("errors")
    val errors: Any?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("result")
    val result: List<EmirateDto>
)
