package ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar

import ae.gov.bririnia.salahtimingapp.domain.model.AppConfigEntity
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAdhkaarDailyContentUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAppConfigUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetPrayerTimesUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase
import ae.gov.bririnia.salahtimingapp.presentation.navigation.CyclingBreakTracker
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.getPrayerNameFromType
import ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils
import ae.gov.bririnia.salahtimingapp.presentation.utils.PrayerTimeCalculator
import ae.gov.bririnia.salahtimingapp.presentation.utils.PrayerWindowUtils
import ae.gov.bririnia.salahtimingapp.presentation.utils.WebViewImageCache

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.flow

@HiltViewModel
class NewAdhkaarViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getPrayerTimesUseCase: GetPrayerTimesUseCase,
    private val getAdhkaarUseCase: GetAdhkaarDailyContentUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase,
    val imageCache: WebViewImageCache,
    private val cyclingBreakTracker: CyclingBreakTracker
) : ViewModel() {

    private val _uiState = MutableStateFlow(NewAdhkaarUiState())
    val uiState: StateFlow<NewAdhkaarUiState> = _uiState.asStateFlow()

    private var currentPrayerTimesEntity: PrayerTimesEntity? = null
    private var tomorrowPrayerTimesEntity: PrayerTimesEntity? = null

    // One-shot signals to the screen
    val navigateToHome = Channel<Unit>(Channel.BUFFERED)

    // Current settings
    private var currentCity: City = City.DUBAI_CITY

    /**
     * Observe settings changes and update city
     */
    private fun observeSettings() {
        viewModelScope.launch {
            // The first emission is also compared against the DUBAI_CITY default, so a different
            // saved city triggers a full, non-periodic load.
            observeSettingsUseCase().collectIndexed { index, settings ->
                val oldCity = currentCity
                currentCity = settings.city

                // If city changed, reload content
                if (oldCity != currentCity) {
                    // This load is non-periodic, so it shows the loader, resets the phase from
                    // scratch and clears tomorrow's entry.
                    loadAdhkaarContent()
                }
                // The ticker's loads start once the saved city is known, not with the default.
                if (index == 0) startTimeUpdates()
            }
        }
    }

    /**
     * Start ticker to update time display.
     * Only drives time/countdown UI here. loadAdhkaarContent() is triggered
     * exclusively from updateTimeAndPrayerInfo() on minute boundaries.
     */
    private fun startTimeUpdates() {
        viewModelScope.launch {
            // The flow emits before its first delay, so the time fields are filled as soon as the
            // first settings emission starts the ticker.
            flow {
                while (true) {
                    emit(Unit)
                    delay(TICKER_INTERVAL_MS)
                }
            }.collect {
                updateTimeAndPrayerInfo()
            }
        }
    }

    /**
     * A value of -1 marks that no reload has run yet.
     */
    private var lastContentReloadMinute = -1

    /**
     * Update time and prayer time information.
     * Also triggers a content reload whenever the minute changes so the
     * state machine and adhkaar queries stay fresh.
     */
    private fun updateTimeAndPrayerInfo() {
        val (time, date) = DateTimeUtils.getCurrentTime(context, false)
        val prayerEntity = currentPrayerTimesEntity

        // Get next prayer without grace period
        val nextPrayer = if (prayerEntity != null) {
            PrayerTimeCalculator.getNextPrayerWithoutGrace(
                context,
                prayerEntity,
                tomorrowPrayerTimesEntity
            )
        } else null

        // Without today's entity, the next-prayer fields stay empty strings.
        val nextPrayerName = nextPrayer?.let { getPrayerNameFromType(context, it.prayerType) } ?: ""
        val nextPrayerTime = nextPrayer?.let { DateTimeUtils.formatTimeWithArabicAmPm(context, it.prayerTime).first } ?: ""

        // Get sunrise time (only if current time is between Fajr and Sunrise)
        val sunriseTime = if (prayerEntity != null) {
            val fajrMinutes = DateTimeUtils.getMinutesSincePrayerTime(prayerEntity.prayers.fajr)
            val sunriseMinutes = DateTimeUtils.getMinutesSincePrayerTime(prayerEntity.prayers.sunrise)
            // Show sunrise only if we're after Fajr and before Sunrise
            if (fajrMinutes >= 0 && sunriseMinutes < 0) {
                DateTimeUtils.formatTimeWithArabicAmPm(context, prayerEntity.prayers.sunrise).first
            } else {
                ""
            }
        } else ""

        // Preserve existing state: only update time display fields.
        // Do NOT overwrite phase, contents, durations, cyclingContents, or highPriorityAnnouncement
        // — those are owned by loadAdhkaarContent() and the cascade Jobs.
        _uiState.value = _uiState.value.copy(
            currentTime = time,
            amPmText = date,
            nextPrayerName = nextPrayerName,
            nextPrayerTime = nextPrayerTime,
            sunriseTime = sunriseTime
        )

        // Periodic content reload: re-build state machine on minute boundaries
        // so time-window transitions (e.g. morning adhkar starting) are detected
        val currentMinute = Calendar.getInstance().get(Calendar.MINUTE)
        // The first tick always reloads, because the -1 sentinel never equals a minute value
        // (0–59). That first load is passed as periodic.
        if (currentMinute != lastContentReloadMinute) {
            lastContentReloadMinute = currentMinute
            loadAdhkaarContent(isPeriodicReload = true)
        }
    }

    /**
     * Determine if current time is suitable for morning adhkar
     */
    private fun isMorningTime(currentPrayerType: PrayerType?): Boolean {
        // Morning adhkaar applies only to the Fajr window.
        return currentPrayerType == PrayerType.FAJR
    }

    /**
     * Determine if current time is suitable for evening adhkar
     */
    private fun isEveningTime(currentPrayerType: PrayerType?): Boolean {
        // Evening adhkaar covers both the Asr and Maghrib windows.
        return currentPrayerType == PrayerType.ASR ||
                currentPrayerType == PrayerType.MAGHRIB
    }

    /**
     * Fetch tomorrow's prayer times once Isha has passed; a non-periodic load
     * first clears the cached tomorrow entry, which may be another city's.
     */
    private suspend fun fetchTomorrowIfNeeded(isPeriodicReload: Boolean, ishaTime: String) {
        // A periodic reload before Isha keeps any cached tomorrow entry. After Isha the entry is
        // fetched once. A failed fetch leaves it null, so the next minute's reload retries.
        val hasIshaPassed = DateTimeUtils.hasPrayerTimePassed(ishaTime)
        if (!isPeriodicReload) tomorrowPrayerTimesEntity = null
        if (!hasIshaPassed) return
        if (tomorrowPrayerTimesEntity != null) return

        val result = getPrayerTimesUseCase.getTomorrow(
            currentCity.countryId,
            currentCity.cityId
        )
        result.onSuccess { fetchedData ->
            tomorrowPrayerTimesEntity = fetchedData
        }
    }

    /**
     * Load adhkaar content for current prayer time window.
     * When [isPeriodicReload] is true, already-loaded state is preserved and
     * phase transitions only fire if the phase actually changed.
     */
    private fun loadAdhkaarContent(isPeriodicReload: Boolean = false) {
        viewModelScope.launch {
            if (!isPeriodicReload) {
                // Periodic reloads leave isLoading and errorMessage untouched, so the display does
                // not flash every minute.
                _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            }

            try {
                // Get app config
                val config = getAppConfigUseCase.getConfigWithLatestFallback()
                // This is kept for onCyclingRoundComplete(), which needs mainScreenDurationMinutes
                // outside a load.
                cachedConfig = config

                // Get today's prayer times (cached)
                val result = getPrayerTimesUseCase.getCachedToday(
                    currentCity.countryId,
                    currentCity.cityId
                )

                if (result.isSuccess) {
                    val prayerTimesEntity = result.getOrNull()

                    if (prayerTimesEntity != null) {
                        // The ticker reads this entity for next-prayer and sunrise display.
                        currentPrayerTimesEntity = prayerTimesEntity

                        fetchTomorrowIfNeeded(isPeriodicReload, prayerTimesEntity.prayers.isha)

                        // Priority 1: Check for prayer window adhkaar
                        val prayerWindow = PrayerWindowUtils.getPrayerAdhkaarWindow(
                            prayerTimesEntity,
                            getAdhkaarUseCase,
                            config
                        )
                        // When there is no prayer window, the morning/evening and
                        // hikma/announcement queries fall back to the FAJR key.
                        val prayerName = prayerWindow?.prayerType?.name ?: "FAJR"

                        // Get prayer-specific content if within window
                        val prayerContents: List<DisplayableContent>
                        val prayerDuration: Int
                        // Prayer contents are used only inside the window. Their duration is the
                        // minutes remaining in it, not a fixed value.
                        if (prayerWindow != null && prayerWindow.isWithinWindow) {
                            prayerContents = getAdhkaarUseCase.getAdhkaarContentForPrayer(
                                prayerWindow.prayerType.name
                            ).map { entity ->
                                DisplayableContent(
                                    id = entity.id,
                                    contentLandscape = entity.contentLandscape,
                                    contentPortrait = entity.contentPortrait,
                                    displayDurationSeconds = 0
                                )
                            }
                            // These are minutes remaining at load time. Later periodic reloads
                            // keep the first value while PRAYER is showing.
                            prayerDuration = prayerWindow.remainingMinutesInWindow
                        } else {
                            prayerContents = emptyList()
                            prayerDuration = 0
                        }

                        // Priority 2: Check for morning/evening adhkaar window
                        val morningEveningContents: List<DisplayableContent>
                        val maDuration: Int
                        val inMaWindow = PrayerWindowUtils.isInMorningEveningAdhkarWindow(
                            prayerWindow, getAdhkaarUseCase, config
                        )
                        // Also loaded inside the prayer window, so PRAYER can hand over to them.
                        if (inMaWindow || prayerContents.isNotEmpty()) {
                            val morningAdhkaar = getAdhkaarUseCase.getMorningAdhkaar(prayerName)
                            val eveningAdhkaar = getAdhkaarUseCase.getEveningAdhkaar(prayerName)
                            val isMorning = isMorningTime(prayerWindow?.prayerType)
                            // Integer division truncates the seconds. For example, 90 s becomes 1
                            // minute and 59 s becomes 0, which makes the transition fire with no
                            // delay.
                            maDuration = if (isMorning) config.morningAdhkarDurationSeconds / 60
                            else config.eveningAdhkarDurationSeconds / 60
                            // Morning and evening items are always combined. isMorning only picks
                            // which configured duration applies.
                            morningEveningContents = (morningAdhkaar + eveningAdhkaar).map { entity ->
                                DisplayableContent(
                                    id = entity.id,
                                    contentLandscape = entity.contentLandscape,
                                    contentPortrait = entity.contentPortrait,
                                    displayDurationSeconds = 0
                                )
                            }
                        } else {
                            morningEveningContents = emptyList()
                            maDuration = 0
                        }

                        // Priority 3: Cycling hikma + announcement (from daily rotation)
                        val hikmaItems = getAdhkaarUseCase.getDailyHikmaItems(prayerName)
                        val allAnnouncements = getAdhkaarUseCase.getFilteredAnnouncements(
                            prayerName, System.currentTimeMillis()
                        )
                        // Per-announcement durations: time-based announcements persist for their
                        // configured duration, regular announcements get the global fallback.
                        val (timeBasedAnnouncements, regularAnnouncements) = allAnnouncements.partition {
                            // Only announcements with a displayTime and a positive duration count
                            // as time-based. Of these, only the first becomes the high-priority
                            // item, and the rest are not shown in cycling either.
                            it.displayTime != null && it.durationInSeconds > 0
                        }
                        // Every load that finds a time-based announcement cancels and restarts its
                        // clear timer, including the minute-by-minute periodic reloads.
                        val highPriorityAnn = timeBasedAnnouncements.firstOrNull()?.let { ann ->
                            scheduleHighPriorityAnnouncementClear(ann.durationInSeconds)
                            DisplayableContent(
                                id = ann.id,
                                contentLandscape = ann.contentLandscape,
                                contentPortrait = ann.contentPortrait,
                                displayDurationSeconds = ann.durationInSeconds
                            )
                        }
                        // Hikma items come first, followed by regular announcements. Each uses its
                        // own configured duration from config.
                        val cyclingItems: List<DisplayableContent> = hikmaItems.map { entity ->
                            DisplayableContent(
                                id = entity.id,
                                contentLandscape = entity.contentLandscape,
                                contentPortrait = entity.contentPortrait,
                                displayDurationSeconds = config.hikmaDurationSeconds
                            )
                        } + regularAnnouncements.map { ann ->
                            DisplayableContent(
                                id = ann.id,
                                contentLandscape = ann.contentLandscape,
                                contentPortrait = ann.contentPortrait,
                                displayDurationSeconds = config.announcementDurationSeconds
                            )
                        }

                        // Determine which phase to show initially.
                        // On periodic reloads, keep the current phase if the transition Job
                        // is still active or if we are already in CYCLING (avoid resetting
                        // in-flight content mid-round).
                        val newPhase: DisplayPhase
                        // Priority order: prayer contents, then morning/evening adhkaar, then
                        // cycling. The first non-empty list decides the phase.
                        if (prayerContents.isNotEmpty()) {
                            newPhase = DisplayPhase.PRAYER
                        } else if (morningEveningContents.isNotEmpty()) {
                            newPhase = DisplayPhase.MORNING_EVENING_ADHKAR
                        } else {
                            newPhase = DisplayPhase.CYCLING
                        }

                        // Phase transition guard: skip disruptive transitions on periodic
                        // reloads when the current phase should not be interrupted.
                        val resolvedPhase: DisplayPhase
                        // Periodic reloads only switch phase outright when new prayer contents
                        // exist and the screen is not already in PRAYER. Otherwise the current
                        // phase is kept while a phase timer runs, and CYCLING is kept once
                        // reached. For example, if the state is CYCLING and a prayer window opens
                        // with contents, the phase switches to PRAYER.
                        if (isPeriodicReload) {
                            val noPrayerContentsYet = prayerContents.isEmpty()
                            val currentlyInPrayerPhase = _uiState.value.phase == DisplayPhase.PRAYER
                            if (noPrayerContentsYet || currentlyInPrayerPhase) {
                                val transitionJobActive = phaseTransitionJob?.isActive == true
                                if (transitionJobActive) {
                                    // Phase timer is running — keep current phase
                                    resolvedPhase = _uiState.value.phase
                                } else {
                                    // No active timer — keep cycling if we are already there
                                    val alreadyCycling = _uiState.value.phase == DisplayPhase.CYCLING
                                    resolvedPhase = if (alreadyCycling) DisplayPhase.CYCLING else newPhase
                                }
                            } else {
                                resolvedPhase = newPhase
                            }
                        } else {
                            resolvedPhase = newPhase
                        }

                        // Preserve running countdown durations / contents on periodic reloads.
                        // If the current phase already has a duration and contents, keep the
                        // original values so the countdown bar doesn't jump back to the full duration.
                        val finalPrayerDuration: Int
                        val finalPrayerContents: List<DisplayableContent>
                        // Keeping the stored minutes stops the countdown bar from jumping back to
                        // the full duration. The timer itself is only rescheduled on a phase
                        // change, using the freshly computed prayerDuration.
                        if (isPeriodicReload && _uiState.value.phase == DisplayPhase.PRAYER
                            && _uiState.value.prayerDisplayDurationMinutes > 0
                            && _uiState.value.prayerContents.isNotEmpty()
                        ) {
                            finalPrayerDuration = _uiState.value.prayerDisplayDurationMinutes
                            finalPrayerContents = _uiState.value.prayerContents
                        } else {
                            finalPrayerDuration = prayerDuration
                            finalPrayerContents = prayerContents
                        }
                        val finalMaDuration: Int
                        val finalMaContents: List<DisplayableContent>
                        if (isPeriodicReload && _uiState.value.phase == DisplayPhase.MORNING_EVENING_ADHKAR
                            && _uiState.value.morningEveningAdhkarDurationMinutes > 0
                            && _uiState.value.morningEveningAdhkarContents.isNotEmpty()
                        ) {
                            finalMaDuration = _uiState.value.morningEveningAdhkarDurationMinutes
                            finalMaContents = _uiState.value.morningEveningAdhkarContents
                        } else {
                            finalMaDuration = maDuration
                            finalMaContents = morningEveningContents
                        }

                        // This is read before the copy below so that phaseChanged compares against
                        // the phase that was on screen.
                        val previousPhase = _uiState.value.phase // captured before the state write below
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            phase = resolvedPhase,
                            prayerContents = finalPrayerContents,
                            prayerDisplayDurationMinutes = finalPrayerDuration,
                            morningEveningAdhkarContents = finalMaContents,
                            morningEveningAdhkarDurationMinutes = finalMaDuration,
                            cyclingContents = cyclingItems,
                            highPriorityAnnouncement = highPriorityAnn,
                            errorMessage = null
                        )

                        // Schedule phase transitions
                        val phaseChanged = resolvedPhase != previousPhase
                        // An initial or manual load always restarts the phase timer. A periodic
                        // reload restarts it only when the resolved phase differs from the one
                        // captured before the write.
                        val shouldReschedule = !isPeriodicReload || phaseChanged
                        if (shouldReschedule) {
                            when (resolvedPhase) {
                                DisplayPhase.PRAYER -> {
                                    if (prayerContents.isNotEmpty()) {
                                        // PRAYER moves to MORNING_EVENING_ADHKAR when the prayer
                                        // has morning/evening adhkaar, whose window starts where
                                        // the prayer's ends. Otherwise it goes straight to CYCLING.
                                        val nextPhase = if (morningEveningContents.isNotEmpty()) DisplayPhase.MORNING_EVENING_ADHKAR
                                        else DisplayPhase.CYCLING
                                        schedulePhaseTransition(prayerDuration, nextPhase)
                                    }
                                }
                                DisplayPhase.MORNING_EVENING_ADHKAR -> {
                                    if (morningEveningContents.isNotEmpty()) {
                                        schedulePhaseTransition(maDuration, DisplayPhase.CYCLING)
                                    }
                                }
                                DisplayPhase.CYCLING -> {
                                    // Cycling Jobs are driven by the screen via duration callbacks
                                }
                            }
                        }

                        // If all phases empty, send navigate signal (initial load only)
                        if (!isPeriodicReload
                            && _uiState.value.prayerContents.isEmpty()
                            && _uiState.value.morningEveningAdhkarContents.isEmpty()
                            && _uiState.value.cyclingContents.isEmpty()
                            && _uiState.value.highPriorityAnnouncement == null) {
                            // The channel is buffered, so send suspends only once the buffer is
                            // full.
                            navigateToHome.send(Unit)
                        }
                    } else {
                        // This covers a successful result that carries no entity.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            errorMessage = "\u0644\u0627 \u062a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0635\u0644\u0627\u0629 \u0645\u062a\u0627\u062d\u0629"
                        )
                        // The one-second delay keeps the error message on screen before navigating
                        // home.
                        delay(1000)
                        navigateToHome.send(Unit)
                    }
                } else {
                    val error = result.exceptionOrNull()
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = error?.message ?: "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a"
                    )
                    delay(1000)
                    navigateToHome.send(Unit)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = e.message ?: "\u062d\u062f\u062b \u062e\u0637\u0623 \u063a\u064a\u0631 \u0645\u062a\u0648\u0642\u0639"
                )
                delay(1000)
                navigateToHome.send(Unit)
            }
        }
    }

    // Tracked jobs for phase transitions and high-priority announcement clearing
    private var phaseTransitionJob: Job? = null
    private var highPriorityAnnouncementJob: Job? = null

    /**
     * Schedule transition from [PRAYER] or [MORNING_EVENING_ADHKAR] to the
     * given [next] phase after [durationMinutes].
     */
    private fun schedulePhaseTransition(durationMinutes: Int, next: DisplayPhase) {
        phaseTransitionJob?.cancel()
        phaseTransitionJob = viewModelScope.launch {
            // The Int minutes are multiplied by a Long, so the product is computed as a Long and
            // cannot overflow Int. For example, 30 minutes gives 1_800_000 ms.
            delay(durationMinutes * 60_000L)
            _uiState.value = _uiState.value.copy(phase = next)
            when (next) {
                DisplayPhase.MORNING_EVENING_ADHKAR -> {
                    // Schedule transition from morning/evening to cycling
                    val duration = _uiState.value.morningEveningAdhkarDurationMinutes
                    if (duration > 0 && _uiState.value.morningEveningAdhkarContents.isNotEmpty()) {
                        // This call cancels the job that is currently running, but the new job is
                        // launched in viewModelScope rather than as a child, so it is not
                        // cancelled with it. The duration and contents are read from state, so
                        // values kept by a periodic reload are used here.
                        schedulePhaseTransition(duration, DisplayPhase.CYCLING)
                    } else {
                        // The phase has already been set to MORNING_EVENING_ADHKAR when there is
                        // nothing to show, so the screen leaves instead of waiting.
                        navigateToHome.send(Unit)
                    }
                }
                DisplayPhase.CYCLING -> {
                    // Check if cycling content exists; if not, navigate away
                    if (_uiState.value.cyclingContents.isEmpty()) {
                        // With no cycling content the screen leaves. Otherwise the screen's
                        // cycling job ends the round through onCyclingRoundComplete().
                        navigateToHome.send(Unit)
                    }
                    // Otherwise the cycling Job in the screen drives it and calls onCyclingRoundComplete()
                }
                DisplayPhase.PRAYER -> {
                    // Should not happen — PRAYER only transitions forward
                }
            }
        }
    }

    /**
     * Auto-clear the high-priority announcement after the given number of seconds.
     * Stores the Job so it can be cancelled on new loads or refresh.
     */
    private fun scheduleHighPriorityAnnouncementClear(durationInSeconds: Int) {
        highPriorityAnnouncementJob?.cancel()
        highPriorityAnnouncementJob = viewModelScope.launch {
            // Seconds are multiplied by a Long, so large values do not overflow Int.
            delay(durationInSeconds * 1000L)
            _uiState.value = _uiState.value.copy(highPriorityAnnouncement = null)
        }
    }

    /**
     * Called by the screen's cycling Job when global duration is reached.
     * Starts the cycling break and sends navigateToHome signal.
     */
    fun onCyclingRoundComplete() {
        // Signal break before navigating
        cyclingBreakTracker.startBreak(cachedConfig.mainScreenDurationMinutes)
        // send is a suspend function, so it needs a coroutine. The break is started first, using
        // the last loaded config or the default one if no load has finished yet.
        viewModelScope.launch {
            navigateToHome.send(Unit)
        }
    }

    /**
     * Refresh content manually.
     * Cancels running timers, clears the cycling break and reloads adhkaar content.
     */
    fun refreshContent() {
        // Both timers are cancelled before the reload, so the non-periodic load below starts fresh
        // timers instead of competing with old ones.
        phaseTransitionJob?.cancel()
        highPriorityAnnouncementJob?.cancel()
        cyclingBreakTracker.clearBreak()

        loadAdhkaarContent()
    }

    /** Last loaded app config */
    private var cachedConfig: AppConfigEntity = AppConfigEntity.default()

    /**
     * Kotlin runs property initializers and init blocks in the order they are written. This block
     * must stay below every property, because the launched work reads and writes cachedConfig,
     * lastContentReloadMinute and the job fields.
     */
    init {
        observeSettings()
    }

    companion object {
        private const val TICKER_INTERVAL_MS = 1_000L
    }
}
