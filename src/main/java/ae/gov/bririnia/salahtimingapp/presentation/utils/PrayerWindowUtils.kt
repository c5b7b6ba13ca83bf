/*
 * Finds the most recently passed prayer of the day and whether the current time lies in that
 * prayer's adhkaar display window, then whether it lies in the morning or evening adhkar window
 * that follows. The PrayerAdhkaarWindow from getPrayerAdhkaarWindow is the input to
 * isInMorningEveningAdhkarWindow. Both read per-prayer rules from the use case and take the
 * config's iqama offset divided by 60 as minutes.
 */
package ae.gov.bririnia.salahtimingapp.presentation.utils

import ae.gov.bririnia.salahtimingapp.domain.model.AppConfigEntity
import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAdhkaarDailyContentUseCase
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import kotlin.math.max

object PrayerWindowUtils {

    suspend fun getPrayerAdhkaarWindow(
        prayerTimes: PrayerTimesEntity,
        getAdhkaarDailyContentUseCase: GetAdhkaarDailyContentUseCase,
        config: AppConfigEntity
    ): PrayerAdhkaarWindow? {
        // Latest prayer first, so the most recent passed prayer is picked
        val prayers = listOf(
            PrayerType.FAJR to prayerTimes.prayers.fajr,
            PrayerType.DHUHR to prayerTimes.prayers.dhuhr,
            PrayerType.ASR to prayerTimes.prayers.asr,
            PrayerType.MAGHRIB to prayerTimes.prayers.maghrib,
            PrayerType.ISHA to prayerTimes.prayers.isha
        ).reversed()

        // The first prayer whose time has passed wins, so before Fajr no prayer matches and the
        // method returns null.
        for ((prayerType, prayerTime) in prayers) {
            val minutesSincePrayer = DateTimeUtils.getMinutesSincePrayerTime(prayerTime)
            if (minutesSincePrayer >= 0) {
                // A prayer without a rule falls through to the next earlier prayer instead of
                // ending the search.
                val rule = getAdhkaarDailyContentUseCase.getPrayerRules(prayerType.name)
                    ?: continue

                var startOffset = rule.displayAfterIqamaInMinutes
                val duration = rule.displayDurationInMinutes
                val iqamaOffsetMin = config.getIqamaOffsetForPrayer(prayerType) / 60

                if (prayerType != PrayerType.JUMAA) {
                    startOffset += iqamaOffsetMin
                }

                val windowEnd = startOffset + duration
                // Both ends are inclusive. For example, with an after-iqama value of 10, a
                // duration of 15 and an offset of 1200 (which is 20), the window is minutes
                // 30..45.
                val isInWindow = minutesSincePrayer in startOffset..windowEnd

                // At minute 40 this gives 5. At minute 45 it would give 0, so max raises it to 1
                // while the window is still open.
                val remaining = if (isInWindow) max(1, windowEnd - minutesSincePrayer) else 0

                return PrayerAdhkaarWindow(
                    prayerType = prayerType,
                    prayerTime = prayerTime,
                    isWithinWindow = isInWindow,
                    remainingMinutesInWindow = remaining
                )
            }
        }
        return null
    }

    /**
     * Check if the current time falls in the Morning/Evening Adhkar window that
     * follows the given prayer's Adhkar window (morning after Fajr, evening otherwise).
     *
     * @return true if inside the Morning/Evening Adhkar window, false otherwise
     */
    suspend fun isInMorningEveningAdhkarWindow(
        activePrayerWindow: PrayerAdhkaarWindow?,
        getAdhkaarDailyContentUseCase: GetAdhkaarDailyContentUseCase,
        config: AppConfigEntity
    ): Boolean {
        if (activePrayerWindow == null) return false

        val prayerType = activePrayerWindow.prayerType
        val rule = getAdhkaarDailyContentUseCase.getPrayerRules(prayerType.name) ?: return false

        val minutesSincePrayer = DateTimeUtils.getMinutesSincePrayerTime(activePrayerWindow.prayerTime)
        val iqamaOffsetMin = config.getIqamaOffsetForPrayer(prayerType) / 60
        // The window is rebuilt from the same rule. With 10+15+20=45 and Fajr with a morning
        // duration of 30, minutes 45..75 count as the morning window.
        val windowEnd = rule.displayAfterIqamaInMinutes + rule.displayDurationInMinutes + iqamaOffsetMin

        return if (prayerType == PrayerType.FAJR) {
            (windowEnd + config.morningAdhkarDurationMinutes).let { end ->
                minutesSincePrayer in windowEnd..end
            }
        } else {
            (windowEnd + config.eveningAdhkarDurationMinutes).let { end ->
                minutesSincePrayer in windowEnd..end
            }
        }
    }
}
