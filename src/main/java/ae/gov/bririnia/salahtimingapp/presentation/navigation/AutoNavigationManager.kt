/*
 * Switches the app between the Home, Adhkaar and NewAdhkaar routes based on cached prayer times
 * for the selected city. enable starts two coroutines in the injected scope: a 30-second loop
 * running checkAndNavigateIfNeeded, and a 5-minute loop refreshing daily content. Lifecycle pause
 * and resume stop and restart these loops while the enabled flag stays set. Each check picks a
 * route in priority order: an active high-priority announcement (Others only), the shurooq window,
 * Friday Dhuhr, then the adhkaar window rules. The route goes to the navigation callback only when
 * it differs from currentRoute, which updateCurrentRoute keeps in step with navigation done
 * elsewhere.
 */
package ae.gov.bririnia.salahtimingapp.presentation.navigation

import ae.gov.bririnia.salahtimingapp.core.config.LocationConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.LocationSource
import ae.gov.bririnia.salahtimingapp.domain.model.AnnouncementEntity
import ae.gov.bririnia.salahtimingapp.domain.model.AppConfigEntity
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAdhkaarDailyContentUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAppConfigUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetPrayerTimesUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils
import ae.gov.bririnia.salahtimingapp.presentation.utils.PrayerTimeCalculator
import ae.gov.bririnia.salahtimingapp.presentation.utils.PrayerWindowUtils

import android.content.Context
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import dagger.hilt.android.qualifiers.ApplicationContext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Manager for automatic navigation between screens based on prayer times.
 * Monitors prayer times and automatically navigates to appropriate screens.
 */
class AutoNavigationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getPrayerTimesUseCase: GetPrayerTimesUseCase,
    private val getAdhkaarDailyContentUseCase: GetAdhkaarDailyContentUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val coroutineScope: CoroutineScope,
    private val cyclingBreakTracker: CyclingBreakTracker
) : DefaultLifecycleObserver {

    /**
     * Set by enable and cleared by disable, and checked by both polling loops on every pass.
     * onPause leaves it untouched, so onResume knows whether to restart the loops.
     */
    private var isEnabled = false
    /**
     * Each job handle is kept so a second start is skipped while the job is active, and so stop or
     * disable can cancel it.
     */
    private var monitoringJob: Job? = null
    private var dailyContentJob: Job? = null
    private var highPriorityAnnouncementEndJob: Job? = null
    /**
     * The last route sent to the callback or reported through updateCurrentRoute. It is compared
     * against each computed route so the callback fires only on a change.
     */
    private var currentRoute: Route = Route.Home
    private var navigationCallback: ((Route) -> Unit)? = null
    /**
     * Holds the default city until the settings collector started in init delivers its first
     * value. Every check reads the city at that moment.
     */
    internal var currentCity: City = City.DUBAI_CITY
    /**
     * On the first check this still holds its initial value, so no midnight refresh happens then.
     * startDailyContentPolling has already fetched content at start.
     */
    private var lastCheckedDate: String = "" // Track date for midnight detection

    companion object {
        private const val CHECK_INTERVAL_MS = 30_000L // Check every 30 seconds
        private const val DAILY_CONTENT_POLL_INTERVAL_MS = 5 * 60 * 1000L // Poll daily content every 5 minutes
        private const val TAG = "AutoNavigationManager"
    }

    /**
     * Set callback for navigation events
     */
    fun setNavigationCallback(callback: (Route) -> Unit) {
        navigationCallback = callback
    }

    /**
     * Set current route to track navigation state
     */
    fun updateCurrentRoute(route: Route) {
        currentRoute = route
    }

    /**
     * The collector is launched at construction and runs for the life of the injected scope.
     * disable and the lifecycle callbacks do not stop it.
     */
    init {
        // Observe settings to get current city
        observeSettings()
    }

    private fun observeSettings() {
        coroutineScope.launch {
            observeSettingsUseCase().collect { settings ->
                currentCity = settings.city
            }
        }
    }

    /**
     * Start automatic navigation monitoring
     */
    fun enable() {
        // Guards against starting duplicate loops when enable is called again.
        if (isEnabled) return

        isEnabled = true
        startMonitoring()
        startDailyContentPolling()
    }

    /**
     * Stop automatic navigation monitoring
     */
    fun disable() {
        isEnabled = false
        stopMonitoring()
        stopDailyContentPolling()
        // This job is cancelled only here, not in onPause, so a pending post-announcement check
        // can still run while paused.
        highPriorityAnnouncementEndJob?.cancel()
        highPriorityAnnouncementEndJob = null
    }

    override fun onResume(owner: LifecycleOwner) {
        if (isEnabled) {
            startMonitoring()
            startDailyContentPolling()
        }
    }

    /**
     * Only the polling jobs stop; isEnabled stays true so onResume can start them again.
     */
    override fun onPause(owner: LifecycleOwner) {
        stopMonitoring()
        stopDailyContentPolling()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disable()
        // Clearing the callback after disable means any check still in flight can no longer
        // trigger navigation.
        navigationCallback = null
    }

    private fun startMonitoring() {
        // onResume can follow enable directly; this check keeps a single monitoring loop.
        if (monitoringJob?.isActive == true) return

        monitoringJob = coroutineScope.launch {
            // The isEnabled check ends the loop after disable even if the job were not cancelled.
            // The first check runs immediately, then one runs every 30 seconds.
            while (isActive && isEnabled) {
                checkAndNavigateIfNeeded()
                delay(CHECK_INTERVAL_MS)
            }
        }
    }

    private fun stopMonitoring() {
        monitoringJob?.cancel()
        monitoringJob = null
    }

    /**
     * Start polling daily content every 5 minutes
     */
    private fun startDailyContentPolling() {
        if (dailyContentJob?.isActive == true) return

        dailyContentJob = coroutineScope.launch {
            // Fetch immediately on start
            refreshDailyContent()

            // Then poll every 5 minutes
            while (isActive && isEnabled) {
                delay(DAILY_CONTENT_POLL_INTERVAL_MS)
                refreshDailyContent()
            }
        }
    }

    /**
     * Stop daily content polling
     */
    private fun stopDailyContentPolling() {
        dailyContentJob?.cancel()
        dailyContentJob = null
    }

    /**
     * Refresh daily content, logging any failure
     */
    private suspend fun refreshDailyContent() {
        // Failures are only logged. The polling loop continues and retries on its next interval.
        getAdhkaarDailyContentUseCase.getDailyContent()
            .onFailure { error ->
                android.util.Log.e(TAG, "Failed to refresh daily content", error)
            }
    }

    /**
     * Check prayer times and navigate if needed
     */
    private suspend fun checkAndNavigateIfNeeded() {
        // Check if date has changed (midnight crossed) - refresh daily content
        val currentDate = DateTimeUtils.getCurrentSimpleDate()
        // Fires once per day change, for example when consecutive checks see different dates
        // across midnight.
        if (lastCheckedDate.isNotEmpty() && lastCheckedDate != currentDate) {
            android.util.Log.d("AutoNavigationManager", "Date changed, refreshing daily content")
            refreshDailyContent()
        }
        lastCheckedDate = currentDate

        // The config and cached prayer times are re-read on every check, so updated values take
        // effect within 30 seconds.
        val config = getAppConfigUseCase.getConfigWithLatestFallback()

        // Get cached prayer times for current city
        val prayerTimesEntity = getPrayerTimesUseCase.getCachedToday(
            countryId = currentCity.countryId,
            cityId = currentCity.cityId
        ).getOrElse { error ->
            android.util.Log.e(
                "AutoNavigationManager",
                "Error checking prayer times for auto-navigation",
                error
            )
            // Without cached prayer times the check ends with no navigation. The next attempt
            // comes on the following interval.
            return
        }

        val nextPrayerInfo = PrayerTimeCalculator.getNextPrayerFromEntity(
            context = context,
            prayerTimesEntity = prayerTimesEntity,
            config = config
        )
        // Falls back to Int.MAX_VALUE when there is no next prayer. That case always takes the
        // else branch of the route selection below.
        val secondsUntilNext = nextPrayerInfo?.let { prayerTimeInfo ->
            DateTimeUtils.getMinutesSincePrayerTime(prayerTimeInfo.prayerTime)
        } ?: Int.MAX_VALUE

        // The two early exits take precedence over every window rule below. Each handler performs
        // its own navigation before returning true.
        if (handleHighPriorityAnnouncement(prayerTimesEntity!!, nextPrayerInfo, config)) return
        if (handleShurooqWindow(prayerTimesEntity, config)) return

        // Any location source other than Others is treated as UAE.
        val isUaeLocation = LocationConfiguration.SELECTED_LOCATION != LocationSource.Others
        val prayerAdhkaarWindow = PrayerWindowUtils.getPrayerAdhkaarWindow(prayerTimesEntity, getAdhkaarDailyContentUseCase, config)
        // The prayer type comes from the active adhkaar window first, then from the next prayer,
        // then defaults to FAJR.
        val currentPrayerType = prayerAdhkaarWindow?.prayerType ?: nextPrayerInfo?.prayerType ?: PrayerType.FAJR
        val prayerTypeName = currentPrayerType.name
        // The offset is divided by 60 with integer division, so 1230 gives 20.
        val iqamaOffsetMinutes = nextPrayerInfo?.let {
            config.getIqamaOffsetForPrayer(it.prayerType) / 60
        } ?: 0
        // The pair is (start, end) in the same units as secondsUntilNext. It is (0, 0) when there
        // is no next prayer.
        val (windowStartMin, windowEndMin) = nextPrayerInfo?.let {
            getAdhkaarWindowFromDatabase(it.prayerType, iqamaOffsetMinutes, config)
        } ?: Pair(0, 0)

        var shouldBeRoute = when {
            // Friday Dhuhr always maps to Home, whatever the window values.
            nextPrayerInfo?.prayerType == PrayerType.DHUHR && DateTimeUtils.isFriday() -> {
                Route.Home
            }

            nextPrayerInfo != null -> {
                if (isUaeLocation) {
                    // UAE locations: Adhkaar when within adhkaar window, HOME otherwise
                    if (windowStartMin <= secondsUntilNext && secondsUntilNext <= windowEndMin) {
                        Route.Adhkaar
                    } else {
                        Route.Home
                    }
                } else {
                    // Others: HOME from the pre-prayer buffer until the window starts,
                    // NEW-Adhkaar otherwise
                    // Pre-prayer buffer: -30 min to windowStartMin
                    val preOn = 30 // Pre-prayer announcement buffer in minutes
                    // With windowStartMin 20, a value of -10 maps to Home and a value of 25 maps
                    // to NewAdhkaar. Any value below -30 also maps to NewAdhkaar.
                    if (-preOn <= secondsUntilNext && secondsUntilNext <= windowStartMin) {
                        Route.Home
                    } else {
                        Route.NewAdhkaar
                    }
                }
            }

            else -> {
                Route.Home
            }
        }

        // NewAdhkaar is kept only when there is content to show. Outside both windows with a
        // cycling break active, the route becomes Home. Inside only the morning/evening window,
        // the route depends on non-empty morning or evening lists for the prayer. In all other
        // cases, the use case's displayable-content check decides.
        if (shouldBeRoute == Route.NewAdhkaar) {
            val isInAdhkaarWindow = prayerAdhkaarWindow?.isWithinWindow == true
            val isInMorningEveningWindow = PrayerWindowUtils.isInMorningEveningAdhkarWindow(
                prayerAdhkaarWindow, getAdhkaarDailyContentUseCase, config
            )

            if (!isInAdhkaarWindow && !isInMorningEveningWindow && cyclingBreakTracker.isBreakActive()) {
                shouldBeRoute = Route.Home
            } else if (isInMorningEveningWindow && !isInAdhkaarWindow) {
                val hasMorningOrEvening = getAdhkaarDailyContentUseCase.getMorningAdhkaar(prayerTypeName).isNotEmpty() ||
                        getAdhkaarDailyContentUseCase.getEveningAdhkaar(prayerTypeName).isNotEmpty()
                shouldBeRoute = if (hasMorningOrEvening) Route.NewAdhkaar else Route.Home
            } else {
                val hasDisplayable = getAdhkaarDailyContentUseCase.hasAnyDisplayableContent(
                    prayerType = prayerTypeName,
                    isWithinAdhkaarWindow = isInAdhkaarWindow,
                    isWithinMorningEveningWindow = isInMorningEveningWindow
                )
                shouldBeRoute = if (hasDisplayable) Route.NewAdhkaar else Route.Home
            }
        }

        // The route is sent only when it differs from currentRoute, so repeated checks inside the
        // same window do not re-navigate.
        if (shouldBeRoute != currentRoute) {
            navigationCallback?.invoke(shouldBeRoute)
            currentRoute = shouldBeRoute
        }
    }

    /**
     * Check and navigate if there is an active HIGH priority announcement.
     * Only applies when location == Others.
     * @return true if navigation was handled, false otherwise
     */
    private suspend fun handleHighPriorityAnnouncement(
        prayerTimesEntity: PrayerTimesEntity,
        nextPrayerInfo: PrayerTimeCalculator.NextPrayerInfo?,
        config: AppConfigEntity
    ): Boolean {
        // UAE locations always fall through to the normal route rules.
        if (LocationConfiguration.SELECTED_LOCATION != LocationSource.Others) return false
        val activeAnnouncement = getActiveHighPriorityAnnouncement(prayerTimesEntity, nextPrayerInfo, config) ?: return false
        navigateToAnnouncementScreen()
        // Every check that finds the announcement still active replaces the scheduled end check
        // with a new one.
        scheduleCheckAfterAnnouncementEnd(activeAnnouncement)
        return true
    }

    /**
     * Handle shurooq window detection - returns true (after navigating Home) if within the shurooq window
     */
    private fun handleShurooqWindow(prayerTimesEntity: PrayerTimesEntity, config: AppConfigEntity): Boolean {
        val sunrise = prayerTimesEntity.prayers.sunrise
        val minutesFromSunrise = DateTimeUtils.getMinutesSincePrayerTime(sunrise)

        val preWindow = config.shurooqPreWindowMinutes
        val graceWindow = config.shurooqGracePeriodMinutes
        // Both ends are inclusive. With preWindow 10 and grace 15, anything from 10 minutes before
        // sunrise to 15 minutes after returns true.
        val duringShurooqWindow = minutesFromSunrise >= -preWindow && minutesFromSunrise <= graceWindow

        if (!duringShurooqWindow) return false
        // Inside the window this returns true even when already on Home. That stops the adhkaar
        // rules from running during shurooq.
        if (currentRoute != Route.Home) {
            navigationCallback?.invoke(Route.Home)
            currentRoute = Route.Home
        }
        return true
    }

    private suspend fun getActiveHighPriorityAnnouncement(
        prayerTimesEntity: PrayerTimesEntity,
        nextPrayerInfo: PrayerTimeCalculator.NextPrayerInfo?,
        config: AppConfigEntity
    ): AnnouncementEntity? {
        val prayerWindow = PrayerWindowUtils.getPrayerAdhkaarWindow(prayerTimesEntity, getAdhkaarDailyContentUseCase, config)
        // This uses the same prayer-type fallback chain as checkAndNavigateIfNeeded, so both
        // select announcements for the same prayer.
        val prayerTypeName = (prayerWindow?.prayerType ?: nextPrayerInfo?.prayerType ?: PrayerType.FAJR).name

        val filtered = getAdhkaarDailyContentUseCase.getFilteredAnnouncements(
            prayerTypeName,
            System.currentTimeMillis()
        )

        // Only announcements with a display time and a positive duration qualify. These are the
        // same conditions calculateAnnouncementEndDelay requires to produce a delay.
        return filtered.firstOrNull { announcement ->
            announcement.displayTime != null && announcement.durationInSeconds > 0
        }
    }

    private fun navigateToAnnouncementScreen() {
        if (currentRoute != Route.NewAdhkaar) {
            navigationCallback?.invoke(Route.NewAdhkaar)
            currentRoute = Route.NewAdhkaar
        }
    }

    private fun scheduleCheckAfterAnnouncementEnd(announcement: AnnouncementEntity) {
        // A previous pending end check is cancelled so only one is ever scheduled.
        highPriorityAnnouncementEndJob?.cancel()

        val endDelayMs = calculateAnnouncementEndDelay(announcement)
        if (endDelayMs != null && endDelayMs > 0) {
            // When the delay elapses, the check runs outside the monitoring loop. It re-evaluates
            // the route and either leaves the announcement screen or schedules a new end check.
            highPriorityAnnouncementEndJob = coroutineScope.launch {
                delay(endDelayMs)
                checkAndNavigateIfNeeded()
            }
        } else {
            // A zero or negative delay, meaning the end time has already passed, is only logged.
            // The regular 30-second loop then handles the next route change.
            android.util.Log.w("AutoNavigationManager", "Could not schedule announcement end check - invalid delay: $endDelayMs")
        }
    }

    /**
     * Calculates the delay in milliseconds until the announcement ends.
     * Uses Long arithmetic to prevent integer overflow for long durations.
     */
    private fun calculateAnnouncementEndDelay(announcement: AnnouncementEntity): Long? {
        val displayTime = announcement.displayTime ?: return null
        if (announcement.durationInSeconds <= 0) return null

        return try {
            // Only hours and minutes are parsed. An unparseable string throws, which is caught
            // below and returns null.
            val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
            val parsedTime = timeFormat.parse(displayTime) ?: return null

            val currentTime = System.currentTimeMillis()
            val calendar = Calendar.getInstance().apply { timeInMillis = currentTime }
            val timeCalendar = Calendar.getInstance().apply { time = parsedTime }

            // Applies the parsed hour and minute to today's date, with seconds and milliseconds
            // zeroed.
            calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
            calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            val announcementStartTime = calendar.timeInMillis
            // For display time 14:30 and a duration of 600 seconds, the end is 14:40 today. A
            // check at 14:35 gives a delay of 300000 ms.
            val announcementEndTime = announcementStartTime + (announcement.durationInSeconds * 1000L)
            val endDelayMs = announcementEndTime - currentTime

            endDelayMs
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Error calculating announcement end delay for time: $displayTime", e)
            null
        }
    }

    /**
     * Get Adhkaar window times for a prayer from database
     * - Jumaa: Adhkaar window comes from database
     * - Other prayers: windowStart = iqamaOffset + displayAfterIqama
     *                  windowEnd = iqamaOffset + displayAfterIqama + displayDuration
     */
    private suspend fun getAdhkaarWindowFromDatabase(
        prayerType: PrayerType,
        iqamaOffsetMinutes: Int,
        config: ae.gov.bririnia.salahtimingapp.domain.model.AppConfigEntity
    ): Pair<Int, Int> {
        return try {
            // When rules are missing, daily content is fetched once and the lookup retried. If
            // they are still missing, or any step throws, the config's window is used instead.
            var rules = getAdhkaarDailyContentUseCase.getPrayerRules(prayerType.name)

            if (rules == null) {
                getAdhkaarDailyContentUseCase.getDailyContent()
                rules = getAdhkaarDailyContentUseCase.getPrayerRules(prayerType.name)
            }

            if (rules != null) {
                var afterMin = rules.displayAfterIqamaInMinutes
                val durMin = rules.displayDurationInMinutes

                // Jumaa uses database values directly
                // Other prayers add Iqama offset
                if (prayerType != PrayerType.JUMAA) {
                    // With displayAfterIqama 5, duration 10 and offset 20, a non-Jumaa prayer gets
                    // (25, 35). Jumaa gets (5, 15).
                    afterMin += iqamaOffsetMinutes
                }

                val endMin = afterMin + durMin
                Pair(afterMin, endMin)
            } else {
                config.getAdhkaarWindowFromPrayerTime(prayerType, iqamaOffsetMinutes)
            }
        } catch (e: Exception) {
            config.getAdhkaarWindowFromPrayerTime(prayerType, iqamaOffsetMinutes)
        }
    }
}
