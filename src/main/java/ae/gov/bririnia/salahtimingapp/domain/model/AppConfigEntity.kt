package ae.gov.bririnia.salahtimingapp.domain.model

import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType

/**
 * All stored values are in seconds. The window and minute helpers convert them to whole minutes by
 * integer division.
 */
data class AppConfigEntity(
    // Iqama offsets from prayer adhan (start of iqama countdown)
    val adhkarFajrIqamahOffsetSeconds: Int,    // Fajr iqama after adhan
    val adhkarDhuhrIqamahOffsetSeconds: Int,   // Dhuhr iqama after adhan  
    val adhkarJumaaIqamahOffsetSeconds: Int,   // Jumaa iqama after adhan
    val adhkarAsrIqamahOffsetSeconds: Int,     // Asr iqama after adhan
    val adhkarMaghribIqamahOffsetSeconds: Int, // Maghrib iqama after adhan
    val adhkarIshaIqamahOffsetSeconds: Int,    // Isha iqama after adhan

    // Adhkaar start offsets from prayer adhan (when adhkar window starts)
    val iqamahFajrStartOffsetSeconds: Int,     // Fajr adhkar start after adhan
    val iqamahDhuhrStartOffsetSeconds: Int,    // Dhuhr adhkar start after adhan
    val iqamahAsrStartOffsetSeconds: Int,      // Asr adhkar start after adhan
    val iqamahMaghribStartOffsetSeconds: Int,  // Maghrib adhkar start after adhan
    val iqamahIshaStartOffsetSeconds: Int,     // Isha adhkar start after adhan
    val iqamahJumaaStartOffsetSeconds: Int,    // Jumaa adhkar start after adhan

    // Adhkaar durations
    val standardAdhkarDurationSeconds: Int,        // Standard duration for all prayers except Jumaa
    val jumaaAdhkaarDurationSeconds: Int,          // Special duration for Jumaa


    // Slide durations (max allowed)
    val morningAdhkarDurationSeconds: Int,     // Morning Athkar max duration
    val eveningAdhkarDurationSeconds: Int,     // Evening Athkar max duration
    val hikmaDurationSeconds: Int,             // Hikma slide max duration
    val announcementDurationSeconds: Int,      // Announcement max duration
    val mainScreenDurationSeconds: Int,        // Main clock screen duration

    // General timing settings
    val shurooqPreWindowSeconds: Int,          // Pre-Shuruq showing window
    val shurooqGracePeriodSeconds: Int,        // Grace period after Shuruq

    // Prayer establishment note display duration
    val prayerEstablishedNoteSeconds: Int      // Prayer established note display duration
) {
    /**
     * Get Iqama offset for specific prayer
     */
    fun getIqamaOffsetForPrayer(prayerType: PrayerType): Int = when (prayerType) {
        // The iqama offset is read from the adhkar-prefixed fields. This `when` has no else
        // branch, so a new PrayerType will not compile until it is mapped here.
        PrayerType.FAJR -> adhkarFajrIqamahOffsetSeconds
        PrayerType.DHUHR -> adhkarDhuhrIqamahOffsetSeconds
        PrayerType.JUMAA -> adhkarJumaaIqamahOffsetSeconds
        PrayerType.ASR -> adhkarAsrIqamahOffsetSeconds
        PrayerType.MAGHRIB -> adhkarMaghribIqamahOffsetSeconds
        PrayerType.ISHA -> adhkarIshaIqamahOffsetSeconds
    }

    /**
     * Get Adhkaar start offset for specific prayer
     */
    fun getAdhkaarStartOffsetForPrayer(prayerType: PrayerType): Int = when (prayerType) {
        // The adhkar start offset is read from the iqamah-prefixed fields. This `when` is also
        // exhaustive without an else branch.
        PrayerType.FAJR -> iqamahFajrStartOffsetSeconds
        PrayerType.DHUHR -> iqamahDhuhrStartOffsetSeconds
        PrayerType.JUMAA -> iqamahJumaaStartOffsetSeconds
        PrayerType.ASR -> iqamahAsrStartOffsetSeconds
        PrayerType.MAGHRIB -> iqamahMaghribStartOffsetSeconds
        PrayerType.ISHA -> iqamahIshaStartOffsetSeconds
    }

    /**
     * Get Adhkaar duration for specific prayer
     */
    fun getAdhkaarDurationForPrayer(prayerType: PrayerType): Int = when (prayerType) {
        // Any PrayerType other than JUMAA, including one added later, falls through to the
        // standard duration.
        PrayerType.JUMAA -> jumaaAdhkaarDurationSeconds  // Special duration for Jumaa
        else -> standardAdhkarDurationSeconds  // Standard duration for all other prayers
    }

    /**
     * Calculate Adhkaar window from prayer time using configured offsets
     * Returns: Pair(startOffsetInMinutes, endOffsetInMinutes)
     */
    fun getAdhkaarWindowFromPrayerTime(prayerType: PrayerType, iqamaOffset: Int): Pair<Int, Int> {
        val adhkaarStartOffsetForPrayer = getAdhkaarStartOffsetForPrayer(prayerType)
        val adhkaarDurationForPrayer = getAdhkaarDurationForPrayer(prayerType)
        // The result is in minutes, so iqamaOffset must already be in minutes. For JUMAA,
        // iqamaOffset is ignored. Dhuhr with defaults and iqamaOffset 20 gives a start of 420/60 +
        // 20 = 27.
        val startOffset = if(prayerType == PrayerType.JUMAA)
            (adhkaarStartOffsetForPrayer / 60)
        else
            (adhkaarStartOffsetForPrayer / 60) + iqamaOffset
        // The end is the start plus the truncated duration. Dhuhr gives 27 + 600/60 = 37, and
        // Jumaa gives 900/60 + 1200/60 = 15 + 20 = 35.
        val endOffset = startOffset + (adhkaarDurationForPrayer / 60)
        return Pair(startOffset, endOffset)
    }

    // Utility accessors for UI convenience (convert seconds -> whole minutes)
    val shurooqPreWindowMinutes: Int get() = shurooqPreWindowSeconds / 60
    // Division truncates, so 90 seconds gives 1 and anything under 60 gives 0.
    val shurooqGracePeriodMinutes: Int get() = shurooqGracePeriodSeconds / 60
    val prayerEstablishedNoteMinutes: Int get() = prayerEstablishedNoteSeconds / 60
    val mainScreenDurationMinutes: Int get() = mainScreenDurationSeconds / 60
    val morningAdhkarDurationMinutes: Int get() = morningAdhkarDurationSeconds / 60
    val eveningAdhkarDurationMinutes: Int get() = eveningAdhkarDurationSeconds / 60

    companion object {
        /**
         * Each call builds a new instance. Callers can use `copy()` on it without affecting other
         * holders.
         */
        fun default() = AppConfigEntity(
            // Iqama offsets from adhan
            adhkarFajrIqamahOffsetSeconds = 1500,     // Fajr: Adhan + 25 minutes
            adhkarDhuhrIqamahOffsetSeconds = 1200,    // Dhuhr: Adhan + 20 minutes
            adhkarJumaaIqamahOffsetSeconds = 900,     // Jumaa: Adhan + 15 minutes
            adhkarAsrIqamahOffsetSeconds = 1200,      // Asr: Adhan + 20 minutes
            adhkarMaghribIqamahOffsetSeconds = 420,   // Maghrib: Adhan + 7 minutes
            adhkarIshaIqamahOffsetSeconds = 1200,     // Isha: Adhan + 20 minutes

            // Adhkaar start from adhan
            iqamahFajrStartOffsetSeconds = 600,       // Fajr: Adhan + 10 minutes
            iqamahDhuhrStartOffsetSeconds = 420,      // Dhuhr: Adhan + 7 minutes
            iqamahAsrStartOffsetSeconds = 420,        // Asr: Adhan + 7 minutes
            iqamahMaghribStartOffsetSeconds = 480,    // Maghrib: Adhan + 8 minutes
            iqamahIshaStartOffsetSeconds = 600,       // Isha: Adhan + 10 minutes
            iqamahJumaaStartOffsetSeconds = 900,      // Jumaa: Adhan + 15 minutes

            // Adhkaar durations
            standardAdhkarDurationSeconds = 600,      // 10 minutes
            jumaaAdhkaarDurationSeconds = 1200,       // Jumaa: 20 minutes

            // Slide durations
            morningAdhkarDurationSeconds = 3600,      // 60 minutes
            eveningAdhkarDurationSeconds = 3600,      // 60 minutes
            hikmaDurationSeconds = 120,               // 2 minutes
            announcementDurationSeconds = 120,        // 2 minutes
            mainScreenDurationSeconds = 600,          // 10 minutes

            // General timing settings
            shurooqPreWindowSeconds = 300,            // 5 minutes (showing window before Shuruq)
            shurooqGracePeriodSeconds = 900,          // 15 minutes grace period after Shuruq
            prayerEstablishedNoteSeconds = 600        // 10 minutes prayer established note
        )
    }
}
