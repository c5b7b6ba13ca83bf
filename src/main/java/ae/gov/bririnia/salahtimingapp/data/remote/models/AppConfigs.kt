/*
 * Carries timing settings read from a JSON payload by Gson, all counted in seconds: per-prayer
 * offsets for adhkar and iqamah, display durations for the various screens, and shurooq and
 * prayer-established windows. The class holds values only and does no computing, so any defaults
 * or derived times belong to whoever reads these fields.
 */
package ae.gov.bririnia.salahtimingapp.data.remote.models

import com.google.gson.annotations.SerializedName

data class AppConfigs(
    @SerializedName("adhkarFajrIqamahOffsetSeconds") val adhkarFajrIqamahOffsetSeconds: Int?,
    @SerializedName("adhkarDhuhrIqamahOffsetSeconds") val adhkarDhuhrIqamahOffsetSeconds: Int?,
    @SerializedName("adhkarJumaaIqamahOffsetSeconds") val adhkarJumaaIqamahOffsetSeconds: Int?,
    @SerializedName("adhkarAsrIqamahOffsetSeconds") val adhkarAsrIqamahOffsetSeconds: Int?,
    @SerializedName("adhkarMaghribIqamahOffsetSeconds") val adhkarMaghribIqamahOffsetSeconds: Int?,
    @SerializedName("adhkarIshaIqamahOffsetSeconds") val adhkarIshaIqamahOffsetSeconds: Int?,
    @SerializedName("iqamahFajrStartOffsetSeconds") val iqamahFajrStartOffsetSeconds: Int?,
    @SerializedName("iqamahDhuhrStartOffsetSeconds") val iqamahDhuhrStartOffsetSeconds: Int?,
    @SerializedName("iqamahAsrStartOffsetSeconds") val iqamahAsrStartOffsetSeconds: Int?,
    @SerializedName("iqamahMaghribStartOffsetSeconds") val iqamahMaghribStartOffsetSeconds: Int?,
    @SerializedName("iqamahIshaStartOffsetSeconds") val iqamahIshaStartOffsetSeconds: Int?,
    @SerializedName("iqamahJumaaStartOffsetSeconds") val iqamahJumaaStartOffsetSeconds: Int?,
    @SerializedName("standardAdhkarDurationSeconds") val standardAdhkarDurationSeconds: Int?,
    @SerializedName("jumaaAdhkaarDurationSeconds") val jumaaAdhkaarDurationSeconds: Int?,
    @SerializedName("morningAdhkarDurationSeconds") val morningAdhkarDurationSeconds: Int?,
    @SerializedName("eveningAdhkarDurationSeconds") val eveningAdhkarDurationSeconds: Int?,
    @SerializedName("hikmaDurationSeconds") val hikmaDurationSeconds: Int?,
    @SerializedName("annoucementDurationSeconds") val announcementDurationSeconds: Int?,
    @SerializedName("mainScreenDurationSeconds") val mainScreenDurationSeconds: Int?,
    @SerializedName("shurooqPreWindowSeconds") val shurooqPreWindowSeconds: Int?,
    @SerializedName("shurooqGracePeriodSeconds") val shurooqGracePeriodSeconds: Int?,
    @SerializedName("prayerEstablishedNoteSeconds") val prayerEstablishedNoteSeconds: Int?
)
