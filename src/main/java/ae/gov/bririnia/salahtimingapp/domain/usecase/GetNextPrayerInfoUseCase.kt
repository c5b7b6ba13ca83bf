package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.core.config.LocationConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.LocationSource
import ae.gov.bririnia.salahtimingapp.core.utils.PrayerDateTimeHelper
import ae.gov.bririnia.salahtimingapp.domain.model.AppConfigEntity
import ae.gov.bririnia.salahtimingapp.domain.model.IqamaOffsets
import ae.gov.bririnia.salahtimingapp.domain.model.NextPrayerResult
import ae.gov.bririnia.salahtimingapp.domain.model.NextPrayerStatus
import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType

import javax.inject.Inject

/**
 * Use case for calculating the next prayer information
 *
 * Features:
 * - Calculates next/current prayer based on current time
 * - Handles Friday Jumaa prayer logic
 * - Manages Iqama time grace periods
 * - Provides progress calculation for prayer timeline
 */
class GetNextPrayerInfoUseCase @Inject constructor() {

    private companion object {
        /**
         * Used as the Jumaa time only when the location source is Others; otherwise the day's
         * dhuhr time stands in for Jumaa.
         */
        const val JUMMAH_PRAYER_TIME = "12:45"
    }

    /**
     * Calculate the next prayer based on current time
     * 
     * @param prayerTimes Prayer times entity
     * @param appConfig Optional app configuration containing Iqama offsets from API
     * @return NextPrayerResult containing prayer type, time, and status
     */
    fun getNextPrayer(prayerTimes: PrayerTimesEntity?, appConfig: AppConfigEntity? = null): NextPrayerResult? {
        // Missing prayer times give no result at all, not a fallback to Fajr.
        if (prayerTimes == null) return null

        val isFriday = PrayerDateTimeHelper.isFriday()
        val isJumaaDay = isFriday
        val isOthersSelected = LocationConfiguration.SELECTED_LOCATION == LocationSource.Others

        val jummaaTime = if (isOthersSelected) {
            JUMMAH_PRAYER_TIME
        } else {
            prayerTimes.prayers.dhuhr
        }

        // Special handling for Friday before Jumaa prayer time
        // This takes priority over grace period logic
        if (isJumaaDay) {
            // Negative while Jumaa is still ahead: -10 means 10 minutes before it.
            val minutesToJumaa = PrayerDateTimeHelper.getMinutesSincePrayerTime(jummaaTime)

            // If we're anywhere from 15 minutes before Jumaa to before Jumaa
            if (minutesToJumaa < 0 && -minutesToJumaa <= 15) {
                // From 15 minutes before Jumaa up to its start, this returns before the ordinary
                // list is built, so JUMAA wins over any other prayer.
                return NextPrayerResult(
                    prayerType = PrayerType.JUMAA,
                    prayerTime = jummaaTime,
                    status = NextPrayerStatus.Upcoming(
                        formattedCountdown = PrayerDateTimeHelper.calculateAndFormatTimeRemaining(jummaaTime)
                    )
                )
            }

            // If Jumaa is currently in progress, show it as established
            val jumaaIqamaGraceMinutes = (appConfig?.getIqamaOffsetForPrayer(PrayerType.JUMAA)
                ?: IqamaOffsets.getOffsetForPrayer(PrayerType.JUMAA).times(60)) / 60 + 20 // Buffer time
            // The fallback is multiplied by 60 so both sources share one unit before the division
            // by 60; a value of 900 gives 15 + 20 = 35 minutes of Established after Jumaa starts.
            // Past that, the ordinary steps below decide.
            if (minutesToJumaa >= 0 && minutesToJumaa <= jumaaIqamaGraceMinutes.toInt()) {
                return NextPrayerResult(
                    prayerType = PrayerType.JUMAA,
                    prayerTime = jummaaTime,
                    status = NextPrayerStatus.Established
                )
            }
        }

        // Build list of prayers in chronological order
        val prayers = mutableListOf<Pair<PrayerType, String>>()
        // Every step below returns its first match, so this list must stay in chronological order.
        prayers.add(PrayerType.FAJR to prayerTimes.prayers.fajr)

        // On Friday, use Jumaa time instead of Dhuhr (unless Others is selected)
        if (isJumaaDay && !isOthersSelected) {
            // With Others selected, this slot stays DHUHR, and Jumaa is covered only by the Friday
            // block above.
            prayers.add(PrayerType.JUMAA to prayerTimes.prayers.dhuhr)
        } else {
            prayers.add(PrayerType.DHUHR to prayerTimes.prayers.dhuhr)
        }

        prayers.addAll(
            listOf(
                PrayerType.ASR to prayerTimes.prayers.asr,
                PrayerType.MAGHRIB to prayerTimes.prayers.maghrib,
                PrayerType.ISHA to prayerTimes.prayers.isha
            )
        )

        // STEP 1: Find the next upcoming prayer (has not started yet)
        // We check this FIRST to prioritize upcoming but not yet started prayers
        for ((type, time) in prayers) {
            // The window below covers 0 to 60 minutes ahead, inclusive.
            val minutesRemaining = PrayerDateTimeHelper.calculateRemainingTime(time)
            // Running this step first means a prayer due within the hour wins over an earlier one
            // still inside its Iqama window.
            if (minutesRemaining >= 0 && minutesRemaining < 61) {
                return NextPrayerResult(
                    prayerType = type,
                    prayerTime = time,
                    status = NextPrayerStatus.Upcoming(
                        formattedCountdown = PrayerDateTimeHelper.calculateAndFormatTimeRemaining(time)
                    )
                )
            }
        }

        // STEP 2: If no upcoming prayer found within 60 minutes, check for prayers that have started
        // but are still in their Iqama time window
        for ((type, time) in prayers) {
            val minutesSince = PrayerDateTimeHelper.getMinutesSincePrayerTime(time)

            // Get Iqama time offset for this prayer (converted to minutes)
            val iqamaTimeMinutes = appConfig?.getIqamaOffsetForPrayer(type)
                ?: IqamaOffsets.getOffsetForPrayer(type).times(60)
            // Same grace rule as Jumaa: the offset is converted to minutes, then 20 minutes are
            // added.
            val iqamaGraceMinutes = (iqamaTimeMinutes / 60) + 20 // +20 minute buffer

            // If prayer started and is within its Iqama time window, show it as established
            if (minutesSince >= 0 && minutesSince <= iqamaGraceMinutes) {
                return NextPrayerResult(
                    prayerType = type,
                    prayerTime = time,
                    status = NextPrayerStatus.Established
                )
            }
        }

        // STEP 3: If no upcoming prayer and no prayers in Iqama window,
        // find the first prayer whose Iqama time hasn't passed yet
        for ((type, time) in prayers) {
            val iqamaTimeMinutes = appConfig?.getIqamaOffsetForPrayer(type)
                ?: IqamaOffsets.getOffsetForPrayer(type).times(60)
            val iqamaGraceMinutes = (iqamaTimeMinutes / 60) + 20

            // This step catches a prayer more than 60 minutes away, or one whose adhan plus grace
            // has not yet passed, as judged by the helper.
            val iqamaTimePassed = PrayerDateTimeHelper.hasPrayerTimePassedWithGrace(
                time,
                iqamaGraceMinutes
            )

            if (!iqamaTimePassed) {
                return NextPrayerResult(
                    prayerType = type,
                    prayerTime = time,
                    status = NextPrayerStatus.Upcoming(
                        formattedCountdown = PrayerDateTimeHelper.calculateAndFormatTimeRemaining(time)
                    )
                )
            }
        }

        // Fallback: All prayers have passed their Iqama time, show first prayer of next day
        val fajrTime = prayerTimes.prayers.fajr
        // Today's Fajr time is reused because no tomorrow times reach this method, unlike
        // getNextPrayerWithoutGrace.
        return NextPrayerResult(
            prayerType = PrayerType.FAJR,
            prayerTime = fajrTime,
            status = NextPrayerStatus.Tomorrow
        )
    }

    /**
     * Calculate the next prayer without grace period logic for header display purpose
     * This shows the actual next prayer based on prayer ADAN time only, not Iqama time
     *
     * @param prayerTimes Current day's prayer times
     * @param tomorrowPrayerTimes Optional tomorrow's prayer times for Fajr calculation
     * @return NextPrayerResult containing prayer type, time, and status
     */
    fun getNextPrayerWithoutGrace(
        prayerTimes: PrayerTimesEntity?,
        tomorrowPrayerTimes: PrayerTimesEntity? = null
    ): NextPrayerResult? {
        if (prayerTimes == null) return null

        val isFriday = PrayerDateTimeHelper.isFriday()
        val isOthersSelected = LocationConfiguration.SELECTED_LOCATION == LocationSource.Others

        // Build list of prayers in chronological order
        val prayers = mutableListOf<Pair<PrayerType, String>>()
        prayers.add(PrayerType.FAJR to prayerTimes.prayers.fajr)

        // On Friday, use Jumaa time instead of Dhuhr (unless Others is selected)
        if (isFriday && !isOthersSelected) {
            prayers.add(PrayerType.JUMAA to prayerTimes.prayers.dhuhr)
        } else {
            prayers.add(PrayerType.DHUHR to prayerTimes.prayers.dhuhr)
            // Others on Friday keeps DHUHR and adds JUMAA at the fixed time. Because the scan is
            // in order, JUMAA is reached only after the dhuhr time has passed.
            if (isFriday) {
                // Add Jumaa at the fixed Jumaa time
                prayers.add(PrayerType.JUMAA to JUMMAH_PRAYER_TIME)
            }
        }

        prayers.addAll(
            listOf(
                PrayerType.ASR to prayerTimes.prayers.asr,
                PrayerType.MAGHRIB to prayerTimes.prayers.maghrib,
                PrayerType.ISHA to prayerTimes.prayers.isha
            )
        )

        // Find the next upcoming prayer (adhan time has not passed yet)
        for ((type, time) in prayers) {
            // Only the adhan time counts here; no Iqama grace is applied.
            if (!PrayerDateTimeHelper.hasPrayerTimePassed(time)) {
                return NextPrayerResult(
                    prayerType = type,
                    prayerTime = time,
                    status = NextPrayerStatus.Upcoming(
                        formattedCountdown = PrayerDateTimeHelper.calculateAndFormatTimeRemaining(time)
                    )
                )
            }
        }

        // All prayers have passed, show first prayer of next day (Fajr)
        val fajrTime = tomorrowPrayerTimes?.prayers?.fajr ?: prayerTimes.prayers.fajr
        // Falls back to today's Fajr time when tomorrow's times are not available.
        return NextPrayerResult(
            prayerType = PrayerType.FAJR,
            prayerTime = fajrTime,
            status = NextPrayerStatus.Tomorrow
        )
    }

    /**
     * Get the status of a prayer based on its time and current time
     *
     * @param prayerTime The prayer time string (adhan) in "HH:mm" format
     * @param iqamaTime The Iqama time string (iqama) in "HH:mm" format (can be null)
     * @param prayerType The type of prayer
     * @param appConfig Optional app configuration containing Iqama offsets from API
     * @return NextPrayerStatus indicating if prayer is upcoming, established, or tomorrow
     */
    fun getPrayerStatus(
        prayerTime: String?,
        iqamaTime: String?,
        prayerType: PrayerType,
        appConfig: AppConfigEntity? = null
    ): NextPrayerStatus {
        // A null prayer time yields Upcoming with an empty remaining-time text.
        if (prayerTime == null) return NextPrayerStatus.Upcoming("")

        // Use Iqama time if available, otherwise use prayer time
        val timeToCheck = iqamaTime ?: prayerTime

        // Check if current time is within the Iqama offset window from Iqama time
        val minutesSinceIqama = PrayerDateTimeHelper.getMinutesSincePrayerTime(timeToCheck)

        // Get Iqama time offset for this prayer
        val iqamaTimeMinutes = appConfig?.getIqamaOffsetForPrayer(prayerType)
            ?: IqamaOffsets.getOffsetForPrayer(prayerType).times(60)
        val iqamaGraceMinutes = (iqamaTimeMinutes / 60) + 20 // +20 minute buffer

        // The grace window is measured from the Iqama time when one is given, so the 20-minute
        // buffer comes on top of the Iqama time, not the adhan.
        if (minutesSinceIqama >= 0 && minutesSinceIqama <= iqamaGraceMinutes) {
            return NextPrayerStatus.Established
        }

        // Check if Iqama time has passed (not prayer time)
        val iqamaTimePassed = PrayerDateTimeHelper.hasPrayerTimePassedWithGrace(
            timeToCheck,
            iqamaGraceMinutes
        )

        // Tomorrow here means the prayer is over for today.
        if (iqamaTimePassed) {
            return NextPrayerStatus.Tomorrow
        }

        // Return time remaining until prayer time (not Iqama time)
        val timeRemaining = PrayerDateTimeHelper.calculateAndFormatTimeRemaining(prayerTime)
        // The remaining time counts down to the adhan, although the checks above used the Iqama
        // time.
        return NextPrayerStatus.Upcoming(timeRemaining)
    }

    /**
     * Calculate the prayer progress between current and next prayer
     * 
     * @param currentTime Current time in "HH:mm" format
     * @param nextPrayerTime Next prayer time in "HH:mm" format
     * @param previousPrayerTime Previous prayer time in "HH:mm" format (null for Fajr)
     * @return Progress as a float between 0.0 and 1.0
     */
    fun calculatePrayerProgress(
        currentTime: String,
        nextPrayerTime: String,
        previousPrayerTime: String?
    ): Float {
        return try {
            val currentParts = currentTime.split(":")
            val nextParts = nextPrayerTime.split(":")

            // 0.4f is the default whenever the input cannot give a progress value: too few parts,
            // a non-positive span, or a parse failure.
            if (currentParts.size < 2 || nextParts.size < 2) return 0.4f

            val currentMinutes = currentParts[0].toInt() * 60 + currentParts[1].toInt()
            val nextMinutes = nextParts[0].toInt() * 60 + nextParts[1].toInt()

            val prevMinutes = if (previousPrayerTime != null) {
                val parts = previousPrayerTime.split(":")
                if (parts.size >= 2) parts[0].toInt() * 60 + parts[1].toInt() else 0
            } else {
                // With no previous prayer, progress counts from midnight: Fajr at 05:00 with the
                // time 02:30 gives 150 / 300 = 0.5.
                0 // Start of day for Fajr
            }

            // Example: previous 12:15, next 15:30, now 13:00 gives 45 / 195 ≈ 0.23. If next is at
            // or before previous, as across midnight, the span is non-positive and 0.4f is
            // returned.
            val totalDuration = nextMinutes - prevMinutes
            val elapsedDuration = currentMinutes - prevMinutes

            if (totalDuration > 0) {
                (elapsedDuration.toFloat() / totalDuration.toFloat()).coerceIn(0f, 1f)
            } else {
                0.4f
            }
        } catch (e: Exception) {
            // Reached when a part is not a number and toInt throws.
            0.4f
        }
    }
}
