package ae.gov.bririnia.salahtimingapp.domain.model

import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType

/**
 * @deprecated Use AppConfigEntity from GetAppConfigUseCase instead.
 * Fixed iqama offsets in minutes after adhan time for each prayer.
 */
@Deprecated(
    message = "Use AppConfigEntity from GetAppConfigUseCase instead",
    replaceWith = ReplaceWith("config.getIqamaOffsetForPrayer(prayerType)")
)
/**
 * Example: a Fajr adhan at 05:00 gives iqama at 05:25.
 */
object IqamaOffsets {
    const val FAJR_OFFSET_MINUTES = 25
    const val DHUHR_OFFSET_MINUTES = 20
    const val JUMMAH_OFFSET_MINUTES = 15
    const val ASR_OFFSET_MINUTES = 20
    const val MAGHRIB_OFFSET_MINUTES = 7
    const val ISHA_OFFSET_MINUTES = 20

    /**
     * Get the offset in minutes for a given prayer type.
     */
    fun getOffsetForPrayer(prayerType: PrayerType): Int {
        // There is no else branch, so a new PrayerType will not compile until it has an offset
        // here.
        return when (prayerType) {
            PrayerType.FAJR -> FAJR_OFFSET_MINUTES
            PrayerType.DHUHR -> DHUHR_OFFSET_MINUTES
            // Friday prayer uses 15 minutes rather than the Dhuhr 20.
            PrayerType.JUMAA -> JUMMAH_OFFSET_MINUTES
            PrayerType.ASR -> ASR_OFFSET_MINUTES
            PrayerType.MAGHRIB -> MAGHRIB_OFFSET_MINUTES
            PrayerType.ISHA -> ISHA_OFFSET_MINUTES
        }
    }
}
