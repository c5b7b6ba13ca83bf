package ae.gov.bririnia.salahtimingapp.presentation.utils

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.domain.model.AppConfigEntity
import ae.gov.bririnia.salahtimingapp.domain.model.NextPrayerStatus
import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetNextPrayerInfoUseCase
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import android.content.Context

/**
 * Utility class for calculating prayer times and determining the next prayer.
 * Delegates to GetNextPrayerInfoUseCase.
 */
object PrayerTimeCalculator {

    /**
     * One use case instance is shared by every call through this object.
     */
    private val useCase = GetNextPrayerInfoUseCase()

    /**
     * Get the next prayer from entity.
     * @param context Android context for resolving string resources
     * @param prayerTimesEntity The current day's prayer times entity
     * @param config Optional AppConfigEntity
     * @return NextPrayerInfo or null if no prayer found
     */
    fun getNextPrayerFromEntity(
        context: Context,
        prayerTimesEntity: PrayerTimesEntity?,
        config: AppConfigEntity? = null
    ): NextPrayerInfo? {
        // A null entity, or no prayer found by the use case, yields null rather than a
        // placeholder.
        val result = useCase.getNextPrayer(prayerTimesEntity, config) ?: return null

        // Only Upcoming carries a countdown from the use case; the other two statuses map to
        // localized strings.
        val remainingTimeString = when (result.status) {
            is NextPrayerStatus.Upcoming -> result.status.formattedCountdown
            is NextPrayerStatus.Established -> context.getString(R.string.prayer_established)
            is NextPrayerStatus.Tomorrow -> context.getString(R.string.tomorrow)
        }

        return NextPrayerInfo(
            prayerType = result.prayerType,
            prayerTime = result.prayerTime,
            remainingTime = remainingTimeString
        )
    }

    // ═══════════════════════════════════════════════════════════════
    // INDIVIDUAL PRAYER STATUS
    // Uses logic from GetNextPrayerInfoUseCase
    // ═══════════════════════════════════════════════════════════════

    fun getPrayerStatus(
        context: Context,
        prayerTime: String?,
        isNextPrayer: Boolean,
        iqamaTime: String? = null,
        prayerType: PrayerType,
        config: AppConfigEntity? = null
    ): String {
        // A missing prayer time gives an empty label, not an error.
        if (prayerTime == null) return ""

        val status = useCase.getPrayerStatus(prayerTime, iqamaTime, prayerType, config)

        return when (status) {
            is NextPrayerStatus.Tomorrow -> {
                // Tomorrow shows the "next prayer" label here, unlike getNextPrayerFromEntity,
                // which shows "tomorrow".
                context.getString(R.string.next_prayer)
            }
            is NextPrayerStatus.Established -> {
                context.getString(R.string.prayer_established)
            }
            is NextPrayerStatus.Upcoming -> {
                // The next prayer gets no status label from this method.
                if (isNextPrayer) {
                    ""
                } else {
                    // Shows "Remaining <time>"
                    val remaining = DateTimeUtils.calculateTimeRemaining(context, prayerTime)
                    // An empty remaining-time result falls back to the "next prayer" label.
                    if (remaining.isNotEmpty()) {
                        "${context.getString(R.string.remaining)} $remaining"
                    } else {
                        context.getString(R.string.next_prayer)
                    }
                }
            }
        }
    }

    /**
     * Get next prayer WITHOUT applying grace period.
     * @param context Android context for resolving string resources
     * @param prayerTimesEntity The current day's prayer times entity
     * @param tomorrowEntity Optional tomorrow's prayer times for Isha-to-Fajr transition
     */
    fun getNextPrayerWithoutGrace(
        context: Context,
        prayerTimesEntity: PrayerTimesEntity?,
        tomorrowEntity: PrayerTimesEntity? = null
    ): NextPrayerInfo? {
        // Unlike getNextPrayerFromEntity, no config is passed, so no grace period applies.
        val result = useCase.getNextPrayerWithoutGrace(prayerTimesEntity, tomorrowEntity) ?: return null

        val remainingTimeString = when (result.status) {
            is NextPrayerStatus.Upcoming -> result.status.formattedCountdown
            is NextPrayerStatus.Established -> context.getString(R.string.prayer_established)
            is NextPrayerStatus.Tomorrow -> context.getString(R.string.tomorrow)
        }

        return NextPrayerInfo(
            prayerType = result.prayerType,
            prayerTime = result.prayerTime,
            remainingTime = remainingTimeString
        )
    }

    /**
     * Get minutes until next prayer (without grace period).
     * Returns the negated minutes since the prayer time.
     */
    fun getMinutesUntilNextPrayer(context: Context, prayerTimesEntity: PrayerTimesEntity?): Int? {
        if (prayerTimesEntity == null) return null

        // No tomorrow entity is passed, so the result only covers prayers the use case finds in
        // today's entity.
        val result = useCase.getNextPrayerWithoutGrace(prayerTimesEntity) ?: return null

        // Calculate minutes since prayer time
        val minutesSincePrayer = DateTimeUtils.getMinutesSincePrayerTime(result.prayerTime)

        // Minutes since the prayer are negative before it starts, so negating gives minutes until
        // it. For example, -20 becomes 20.
        return -minutesSincePrayer
    }

    // ═══════════════════════════════════════════════════════════════
    // HELPER METHODS
    // ═══════════════════════════════════════════════════════════════

    /**
     * Calculate progress between two prayer times.
     * Delegates to the use case.
     *
     * @param currentTime Current time
     * @param nextPrayerTime Next prayer time
     * @param previousPrayerTime Previous prayer time (optional)
     */
    fun calculatePrayerProgress(
        currentTime: String,
        nextPrayerTime: String,
        previousPrayerTime: String?
    ): Float {
        return useCase.calculatePrayerProgress(currentTime, nextPrayerTime, previousPrayerTime)
    }

    /**
     * remainingTime is already display-ready: a formatted countdown or a localized label.
     */
    data class NextPrayerInfo(
        val prayerType: PrayerType,
        val prayerTime: String,
        val remainingTime: String
    )
}
