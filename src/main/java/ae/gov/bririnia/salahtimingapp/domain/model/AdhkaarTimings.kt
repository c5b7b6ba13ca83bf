package ae.gov.bririnia.salahtimingapp.domain.model

import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType

/**
 * **DEPRECATED**: Legacy hardcoded Adhkaar timing calculations.
 *
 * This object is deprecated in favor of [AppConfigEntity] from [GetAppConfigUseCase].
 *
 * **Migration Path**:
 * - Fetch [AppConfigEntity] from [GetAppConfigUseCase]
 * - Use `config.getAdhkaarStartOffsetForPrayer(prayerType)`
 *
 * @see AppConfigEntity
 * @see GetAppConfigUseCase
 */
@Deprecated(
    message = "Use AppConfigEntity from GetAppConfigUseCase instead",
    replaceWith = ReplaceWith("config.getAdhkaarStartOffsetForPrayer(prayerType)")
)
object AdhkaarTimings {
    private const val JUMMAH_DURATION_MINUTES = 20 // Default Jumu'ah duration

    // Offsets for start times (in minutes)
    private const val FAJR_START_OFFSET_MINUTES = 10
    private const val ZUHR_START_OFFSET_MINUTES = 7
    private const val ASR_START_OFFSET_MINUTES = 7
    private const val MAGHRIB_START_OFFSET_MINUTES = 8
    private const val ISHA_START_OFFSET_MINUTES = 10
    /**
     * Jumu'ah's 15 is counted from the prayer time itself, not from Iqama.
     */
    private const val JUMMAH_START_OFFSET_MINUTES = 15

    // Fixed durations for all prayers except Jumu'ah
    private const val STANDARD_DURATION_MINUTES = 10

    /**
     * Gets the start time offset for each prayer type.
     * Fixed offsets in minutes: Fajr +10, Zuhr +7, Asr +7, Maghrib +8, Isha +10, Jumu'ah +15
     *
     * @param prayerType The PrayerType to get the start offset for
     * @return The start offset in minutes
     */
    fun getStartOffsetForPrayer(prayerType: PrayerType): Int {
        // This when has no else branch, so a new PrayerType value stops compilation here until it
        // gets an offset.
        return when (prayerType) {
            PrayerType.FAJR -> FAJR_START_OFFSET_MINUTES
            PrayerType.DHUHR -> ZUHR_START_OFFSET_MINUTES
            PrayerType.ASR -> ASR_START_OFFSET_MINUTES
            PrayerType.MAGHRIB -> MAGHRIB_START_OFFSET_MINUTES
            PrayerType.ISHA -> ISHA_START_OFFSET_MINUTES
            PrayerType.JUMAA -> JUMMAH_START_OFFSET_MINUTES
        }
    }

    /**
     * Gets the duration for a specific prayer type.
     * All prayers except Jumu'ah are 10 minutes; Jumu'ah is 20 minutes.
     *
     * @param prayerType The PrayerType to get the duration for
     * @return The duration in minutes
     */
    fun getDurationForPrayer(prayerType: PrayerType): Int {
        // A new PrayerType value falls to the else branch and quietly gets the standard 10
        // minutes.
        return when (prayerType) {
            PrayerType.JUMAA -> JUMMAH_DURATION_MINUTES
            else -> STANDARD_DURATION_MINUTES
        }
    }

    /**
     * Calculates the Adhkaar session window (start and end offsets) relative to the prayer time.
     * For all prayers except Jumu'ah: Start = Iqama offset + Fixed offset, End = Start + duration
     * For Jumu'ah: Start = Fixed offset, End = Start + duration (no Iqama added)
     *
     * @param prayerType The PrayerType
     * @param iqamaOffset The Iqama offset in minutes (ignored for Jumu'ah)
     * @return A Pair of (startTimeOffset, endTimeOffset) in minutes
     */
    fun getAdhkaarWindowFromPrayerTime(prayerType: PrayerType, iqamaOffset: Int): Pair<Int, Int> {
        val fixedOffset = getStartOffsetForPrayer(prayerType)
        val duration = getDurationForPrayer(prayerType)

        // Example: DHUHR with iqamaOffset 20 gives start 27 and end 37. JUMAA gives 15 and 35
        // whatever iqamaOffset is. A negative iqamaOffset is not rejected and moves both ends
        // earlier.
        val startOffset = if (prayerType == PrayerType.JUMAA) {
            // For Jumu'ah: no Iqama offset added
            fixedOffset
        } else {
            // For all prayers except Jumu'ah: Iqama offset + fixed offset
            iqamaOffset + fixedOffset
        }

        // The end is always exactly one duration after the start, so the window never has zero or
        // negative length.
        val endOffset = startOffset + duration

        return startOffset to endOffset
    }
}
