/*
 * Drives the home screen of a prayer-times app by loading today's and tomorrow's timings for the
 * selected city and then rebuilding the clock, next-prayer card, note card and prayer list from
 * the loaded entity on a one-second ticker. Settings changes arrive through observeSettings, which
 * refetches on the first emission or on a city change and only recolours on a display-mode change.
 * Results reach the UI through four read-only StateFlows. The private vars holding city, cached
 * config, entities and throttling marks are read and written from coroutines on viewModelScope.
 * The ticker draws nothing until fetchTodayPrayerTimes has stored currentPrayerTimesEntity.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.core.config.LocationConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.LocationSource
import ae.gov.bririnia.salahtimingapp.core.utils.LocaleManager
import ae.gov.bririnia.salahtimingapp.domain.model.AppConfigEntity
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.DisplayMode
import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAppConfigUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetPrayerTimesUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveNetworkConnectivityUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.ScheduleAzanAlarmsUseCase
import ae.gov.bririnia.salahtimingapp.presentation.theme.darkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.lightBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.red
import ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils
import ae.gov.bririnia.salahtimingapp.presentation.utils.PrayerTimeCalculator

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The application context, not an activity, is injected; it is used only to resolve strings and to
 * pass into the formatting and calculation helpers, so the ViewModel holds no screen.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getPrayerTimesUseCase: GetPrayerTimesUseCase,
    private val scheduleAzanAlarmsUseCase: ScheduleAzanAlarmsUseCase,
    private val connectivityUseCase: ObserveNetworkConnectivityUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase
) : ViewModel() {

    // ── Helper: resolve a string resource through the application context ──
    private fun getString(resId: Int): String = context.getString(resId)

    // ── Current location / display settings ──────────────────────────────────
    private var currentCity: City = City.DUBAI_CITY
    /**
     * Both defaults stand only until observeSettings sees its first emission. In this class
     * currentDisplayMode is read only to detect a mode change; getDisplayModel does not consult
     * it.
     */
    private var currentDisplayMode: DisplayMode = DisplayMode.AUTO

    // ── Server-driven config (cached) ────────────────────────────────────────
    private var cachedConfig: AppConfigEntity = AppConfigEntity.default()

    // ── Load config once at startup ───────────────────────────────────────────
    private fun loadConfig() {
        // Runs concurrently with the first fetch and ticks, so until this assignment lands, window
        // lengths and iqama offsets come from AppConfigEntity.default().
        viewModelScope.launch {
            // Whatever this returns replaces the cached config for the rest of the ViewModel's
            // life; nothing here reloads it.
            cachedConfig = getAppConfigUseCase.getConfigWithLatestFallback()
        }
    }

    // ── Observe settings — change → re-fetch prayer times ────────────────────
    private fun observeSettings() {
        viewModelScope.launch {
            // Local to this coroutine, so the first settings value always triggers a fetch,
            // whatever city the defaults held.
            var isFirstEmission = true
            observeSettingsUseCase().collect { settings ->
                val oldCity = currentCity
                val oldMode = currentDisplayMode
                currentCity = settings.city
                currentDisplayMode = settings.displayMode
                if (isFirstEmission) {
                    isFirstEmission = false
                    // Always fetch on the first emission
                    fetchTodayPrayerTimes()
                } else when {
                    // A city change wins over a simultaneous mode change, since a full fetch
                    // rebuilds colours as well.
                    oldCity != currentCity -> fetchTodayPrayerTimes()
                    // Only recolours the existing state; if nothing has been fetched yet, the let
                    // skips it and the next fetch picks up the mode.
                    oldMode != currentDisplayMode -> {
                        // Just update display colors, no need to re-fetch
                        currentPrayerTimesEntity?.let { applyDisplayModeChanges(it) }
                    }
                }
            }

        }
    }

    // ── Observe connectivity ─────────────────────────────────────────────────
    private fun observeConnectivity() {
        // copy keeps isLoading and errorMessage intact, so connectivity updates never clear a
        // loading or error state set by a fetch.
        viewModelScope.launch {
            connectivityUseCase().collect { isConnected ->
                _uiControlState.value = _uiControlState.value.copy(isNetworkAvailable = isConnected)
            }
        }
    }

    // State flows
    private val _timeTickState = MutableStateFlow(TimeTickState())
    /**
     * Emits a new value only when the displayed minute text changes, not on every one-second tick.
     */
    val timeTickState: StateFlow<TimeTickState> = _timeTickState.asStateFlow()

    /**
     * Holds the large next-prayer card and the note card under it, plus whether the
     * prayer-established note is active.
     */
    private val _prayerInfoState = MutableStateFlow(PrayerInfoState())
    val prayerInfoState: StateFlow<PrayerInfoState> = _prayerInfoState.asStateFlow()

    /**
     * Holds the dates, sunrise and sunset text, the five- or six-row prayer list, the background
     * resource and the shurooq flag.
     */
    private val _prayerTimesState = MutableStateFlow(PrayerTimesState())
    val prayerTimesState: StateFlow<PrayerTimesState> = _prayerTimesState.asStateFlow()

    /**
     * Carries loading, error message and network availability; each writer copies the current
     * value, so fields set by others survive.
     */
    private val _uiControlState = MutableStateFlow(UiControlState())
    val uiControlState: StateFlow<UiControlState> = _uiControlState.asStateFlow()

    // Raw entities
    private var currentPrayerTimesEntity: PrayerTimesEntity? = null
    /**
     * Used only when today's last prayer has passed and the next Fajr is tomorrow's; reset to null
     * when tomorrow's fetch fails, so the display falls back to today.
     */
    private var tomorrowPrayerTimesEntity: PrayerTimesEntity? = null

    // Tracking
    private var lastMinuteString = ""
    /**
     * Epoch minute and epoch second of the last card rebuild; zero means no rebuild yet, which
     * forces the first tick to rebuild.
     */
    private var lastPrayerCalculationMinute = 0L
    private var lastPrayerCalculationSecond = 0L
    /**
     * Set from the next-prayer result on each rebuild and on each fetch; DHUHR is only a starting
     * value before the first calculation.
     */
    private var currentPrayerType: PrayerType = PrayerType.DHUHR
    /**
     * Empty until the first tick records today's date; after that a differing date string means
     * midnight has passed.
     */
    private var lastTrackedDate: String = ""
    /**
     * Written only by updateBackgroundForOrientation and read when choosing the portrait or
     * landscape background.
     */
    private var isLandscapeMode: Boolean = false

    /**
     * Kotlin runs property initialisers and init blocks in textual order, so the state flows and
     * tracking fields above exist before these coroutines start; viewModelScope uses
     * Main.immediate, so a launch can begin running at once.
     */
    init {
        observeSettings()
        startRealTimeUpdates()
        observeConnectivity()
        loadConfig()
    }

    companion object {
        private const val TICKER_INTERVAL_MS = 1000L
        /**
         * Fallback rebuild period: with no countdown text and outside the hour around the prayer,
         * the card refreshes once every five epoch minutes.
         */
        private const val UPDATE_INTERVAL_MINUTES = 5
        // Remaining-before-prayer display window. Local (not from server config).
        private const val COUNTDOWN_START_MINUTES = 30
        /**
         * Minutes from a prayer time (before or after) within which a non-countdown card refreshes
         * every minute instead of every five.
         */
        private const val COUNTDOWN_END_MINUTES = 60
        /**
         * Fixed Jummah time used when the Others location is selected, or when Dhuhr is listed
         * alongside Jummah.
         */
        private const val JUMMAH_PRAYER_TIME = "12:45"
        private const val MINUTE_IN_MILLIS = 60000L
        /**
         * Matched against the whole remaining-time string: "01:05:09", "05:09" and "12" count as a
         * live countdown, while any word, such as the localized tomorrow text, does not.
         */
        private val COUNTDOWN_FORMAT_PATTERN = Regex("""(\d{2}:\d{2}:\d{2}|\d{2}:\d{2}|\d+)""")
    }


    // ─────────────────────────────────────────────────────────────────────────
    // Real-time updates
    // ─────────────────────────────────────────────────────────────────────────

    private fun startRealTimeUpdates() {
        // Cancelled with viewModelScope when the ViewModel is cleared; the infinite loop has no
        // other exit.
        viewModelScope.launch {
            flow {
                while (true) {
                    // Emits wall-clock time before each delay, so ticks are a second apart plus
                    // the time the collector takes.
                    emit(System.currentTimeMillis())
                    delay(TICKER_INTERVAL_MS)
                }
            }.collect { currentTimeMillis ->
                currentPrayerTimesEntity?.let { entity ->
                    updateTimeTickState(currentTimeMillis)
                    // Both updates depend on a loaded entity, so nothing on the clock or card
                    // moves before the first successful fetch.
                    updatePrayerInfoStateIfNeeded(entity, currentTimeMillis)
                }
            }
        }
    }

    private fun updateTimeTickState(currentTimeMillis: Long) {
        // Reads the clock itself rather than the passed millis; the millis are only stored in the
        // emitted state.
        val (formattedTime, timeSuffix) = DateTimeUtils.getCurrentTime(context)
        val currentTimeString = "$formattedTime$timeSuffix"
        val simpleCurrentDate = DateTimeUtils.getCurrentSimpleDate()

        // First call only records the date; a later differing date starts a refetch so the new
        // day's timings replace yesterday's.
        if (lastTrackedDate.isNotEmpty() && simpleCurrentDate != lastTrackedDate) {
            lastTrackedDate = simpleCurrentDate
            // The refetch runs in its own coroutine; this tick keeps using the old entity until it
            // returns.
            fetchTodayPrayerTimes()
        } else if (lastTrackedDate.isEmpty()) {
            lastTrackedDate = simpleCurrentDate
        }

        // The suffix is part of the compared string, so the state changes once per displayed
        // minute and again if only the AM/PM text changes.
        if (currentTimeString != lastMinuteString) {
            lastMinuteString = currentTimeString
            _timeTickState.value = TimeTickState(
                currentTime = formattedTime,
                amPmText = timeSuffix,
                lastUpdateMillis = currentTimeMillis
            )
        }
    }

    /**
     * Bundles the window flag with the sunrise offsets so callers compute them once per tick.
     */
    private data class ShurooqWindowState(
        val isInWindow: Boolean,
        val minutesSinceSunrise: Int,
        val secondsSinceSunrise: Long
    )

    /**
     * The window is pre-window minutes before sunrise through grace minutes after, both inclusive;
     * with a pre-window of 15 and a grace of 10, offsets −15 through 10 are inside.
     */
    private fun isInShurooqWindow(entity: PrayerTimesEntity): ShurooqWindowState {
        val minutesSinceSunrise = DateTimeUtils.getMinutesSincePrayerTime(entity.prayers.sunrise)
        val secondsSinceSunrise = DateTimeUtils.getSecondsSincePrayerTime(entity.prayers.sunrise)
        val isInWindow = minutesSinceSunrise >= -cachedConfig.shurooqPreWindowMinutes &&
                minutesSinceSunrise <= cachedConfig.shurooqGracePeriodMinutes
        return ShurooqWindowState(isInWindow, minutesSinceSunrise, secondsSinceSunrise)
    }

    /**
     * Runs every second but rebuilds the card only when the shouldUpdateCard rules fire; the
     * shurooq window bypasses those rules entirely.
     */
    private fun updatePrayerInfoStateIfNeeded(entity: PrayerTimesEntity, currentTimeMillis: Long) {
        // Integer division turns millis into epoch minute and second counts, so a change in either
        // marks a new minute or second.
        val currentMinuteMillis = currentTimeMillis / MINUTE_IN_MILLIS
        val currentSecondMillis = currentTimeMillis / 1000

        val shurooqState = isInShurooqWindow(entity)
        // Inside the window the function returns early, so the prayer list, throttle marks and
        // currentPrayerType are not refreshed until the window ends.
        if (shurooqState.isInWindow) {
            // This flag is cleared only when updatePrayerTimesListStatus or updatePrayerTimesState
            // next recomputes it after the window.
            _prayerTimesState.value = _prayerTimesState.value.copy(isInShurooqWindow = true)
            if (shurooqState.minutesSinceSunrise >= 0) {
                // From sunrise through the grace period the note card shows the sunrise-arrived
                // message; the prayer card is left as it was.
                _prayerInfoState.value = _prayerInfoState.value.copy(
                    prayerNote = PrayerNote(
                        iconRes = R.drawable.ic_sabha_white,
                        description = getString(R.string.sunrise_time_arrived),
                        startColor = lightBrown,
                        endColor = lightBrown,
                        noteType = PrayerNoteType.SHUROOQ_ARRIVED
                    ),
                    showPrayerNoteCard = true
                )
                return
            } else {
                // Before sunrise the main card becomes a sunrise countdown and the note card is
                // hidden.
                val shurooqPrayerTime = createShurooqTimeCard(entity, shurooqState.secondsSinceSunrise)
                _prayerInfoState.value = _prayerInfoState.value.copy(
                    prayerTime = shurooqPrayerTime,
                    showPrayerNoteCard = false
                )
                return
            }
        }

        // After Isha this can be tomorrow's entity, so the next prayer is tomorrow's Fajr with a
        // real countdown.
        val entityForDisplay = getEntityForDisplay(entity)
        val nextPrayerInfo = PrayerTimeCalculator.getNextPrayerFromEntity(context, entityForDisplay, cachedConfig)
        val nextPrayerType = nextPrayerInfo?.prayerType
        // A null next prayer never counts as a change and leaves currentPrayerType untouched.
        val prayerTypeChanged = nextPrayerType != null && nextPrayerType != currentPrayerType

        if (nextPrayerType != null) currentPrayerType = nextPrayerType

        // Int.MAX_VALUE when there is no next prayer, which falls outside every minute window
        // below.
        val minutesSincePrayerTime = nextPrayerInfo?.let { DateTimeUtils.getMinutesSincePrayerTime(it.prayerTime) } ?: Int.MAX_VALUE
        // Negative values are minutes before the prayer time; −60 through 60 inclusive counts as
        // near.
        val isWithinForgroundWindow = minutesSincePrayerTime in -COUNTDOWN_END_MINUTES..COUNTDOWN_END_MINUTES

        val remainingTimeMatches = nextPrayerInfo?.remainingTime?.let { COUNTDOWN_FORMAT_PATTERN.matches(it) } ?: false
        // The offset is stored in seconds; integer division gives whole minutes, so 1200 gives 20
        // and 90 gives 1.
        val iqamaMinutes = cachedConfig.getIqamaOffsetForPrayer(currentPrayerType) / 60
        val minsUntilNextPrayer = getMinutesUntilNextPrayer(context)
        // Mirrors the condition in determineCardMode().
        val isInPostIqamaWindow = minsUntilNextPrayer == null || minutesSincePrayerTime < 0 || minutesSincePrayerTime >= iqamaMinutes

        val shouldAlwaysUpdateIqamaCountdown = !isInPostIqamaWindow

        // && binds tighter than ||, so the third clause is (countdown or iqama phase) and a new
        // second. Countdown text rebuilds every second, other text near the prayer rebuilds every
        // minute, and otherwise every five minutes.
        val shouldUpdateCard =
            lastPrayerCalculationMinute == 0L ||
                    prayerTypeChanged ||
                    (remainingTimeMatches || shouldAlwaysUpdateIqamaCountdown) && lastPrayerCalculationSecond != currentSecondMillis ||
                    (isWithinForgroundWindow && !remainingTimeMatches && currentMinuteMillis != lastPrayerCalculationMinute) ||
                    (!remainingTimeMatches && currentMinuteMillis - lastPrayerCalculationMinute >= UPDATE_INTERVAL_MINUTES)


        if (shouldUpdateCard) {
            // Marks are stored before rebuilding, so the same second or minute is not rebuilt
            // twice.
            lastPrayerCalculationMinute = currentMinuteMillis
            lastPrayerCalculationSecond = currentSecondMillis
            updatePrayerInfoState(entity, nextPrayerInfo, minutesSincePrayerTime)
            // The list is refreshed on the same schedule as the card, so row statuses follow the
            // same throttling.
            updatePrayerTimesListStatus(entity)
        }
    }

    /**
     * Rebuilds the list rows and resets background and colours while keeping the dates and sun
     * times already in the state.
     */
    private fun updatePrayerTimesListStatus(entity: PrayerTimesEntity) {
        val updatedPrayerTimesList = createPrayerTimesList(entity, currentPrayerType)
        val displayModel = getDisplayModel(isLandscapeMode)
        // Recomputed here so the shurooq flag set during the window is cleared on the first
        // rebuild after it.
        val isInWindow = isInShurooqWindow(entity).isInWindow

        _prayerTimesState.value = _prayerTimesState.value.copy(
            prayerTimes = updatedPrayerTimesList,
            homeBackgroundResId = getBackgroundResId(isLandscapeMode),
            prayerInfoTextColor = darkBrown,
            selectedPrayerColor = displayModel.prayerCardStartColor,
            isInShurooqWindow = isInWindow
        )
    }

    /**
     * The list update runs first and the copy below then overrides background and text colour, so
     * the display model wins over the defaults that update wrote.
     */
    private fun applyDisplayModeChanges(entity: PrayerTimesEntity) {
        val displayModel = getDisplayModel(isLandscapeMode)
        updatePrayerTimesListStatus(entity)

        _prayerTimesState.value = _prayerTimesState.value.copy(
            homeBackgroundResId = displayModel.backgroundImage,
            prayerInfoTextColor = displayModel.textColor
        )

        val currentInfo = _prayerInfoState.value
        // Recolours the existing card and note without recomputing their texts or modes.
        _prayerInfoState.value = currentInfo.copy(
            prayerTime = currentInfo.prayerTime.copy(
                startColor = displayModel.prayerCardStartColor,
                endColor = displayModel.prayerCardEndColor,
                progressIndicatorColor = displayModel.cardStartColor,
            ),
            prayerNote = currentInfo.prayerNote.copy(
                startColor = displayModel.cardStartColor,
                endColor = displayModel.cardEndColor
            )
        )
    }

    /**
     * Only orientation varies the result; every colour is a fixed theme value.
     */
    private fun getDisplayModel(isLandscape: Boolean): DisplayModel {
        return DisplayModel(
            textColor = darkBrown,
            backgroundImage = if (isLandscape) R.drawable.bg_bririnia_landscape else R.drawable.bg_bririnia_portrait,
            cardStartColor = lightBrown,
            cardEndColor = lightBrown,
            prayerCardStartColor = red,
            prayerCardEndColor = red
        )
    }

    /**
     * Calculate prayer note state.
     *
     * Priority order:
     *   1. Minutes until next prayer unknown or 30–60 min → Wisdom note
     *   2. 0–30 min before next prayer                    → Wisdom note with Sajood icon
     *   3. Iqama phase not yet elapsed                    → Wisdom note
     *   4. Prayer established until (iqama + established) → Prayer established
     *   5. Otherwise                                       → Wisdom note
     */
    private fun calculatePrayerNoteState(
        minutesUntilNextPrayer: Int?,
        minutesSinceNextPrayer: Int,
        currentConfig: PrayerConfig,
    ): Pair<Boolean, PrayerNote> {

        // ── 1. Unknown or 30–60 min before next prayer ───────────────────────
        if (minutesUntilNextPrayer == null) {
            // Without an entity, or with no next prayer, the minutes are unknown and the plain
            // wisdom note shows.
            return Pair(false, createWisdomNote(currentConfig))
        }

        // 30 falls here first, so the Sajood icon below applies only from 0 to 29 minutes before.
        if (minutesUntilNextPrayer in COUNTDOWN_START_MINUTES..COUNTDOWN_END_MINUTES) {
            return Pair(false, createWisdomNote(currentConfig))
        }

        // ── 2. 0–30 min until next prayer ────────────────────────────────────
        if (minutesUntilNextPrayer in 0..30) {
            // Same wisdom note, swapped to the Sajood icon in the last half hour before the
            // prayer.
            return Pair(false, createWisdomNote(currentConfig, R.drawable.ic_sajood))
        }

        // Seconds to whole minutes; the established window starts after these minutes.
        val iqamaMinutes = cachedConfig.getIqamaOffsetForPrayer(currentConfig.type) / 60
        val establishedMinutes = cachedConfig.prayerEstablishedNoteMinutes

        // ── Jummah or Friday Dhuhr — established from the prayer time ───────
        val isFridayDhuhr =
            currentConfig.type == PrayerType.DHUHR && DateTimeUtils.isFriday()
        // Jummah and Friday Dhuhr have no iqama phase here; the established note runs from the
        // prayer time through establishedMinutes after it, inclusive.
        if (currentConfig.type == PrayerType.JUMAA || isFridayDhuhr) {
            return if (minutesSinceNextPrayer in 0..establishedMinutes) {
                Pair(true, createPrayerEstablishedNote(currentConfig))
            } else {
                Pair(false, createWisdomNote(currentConfig))
            }
        }

        // ── 3. Iqama phase: prayer started but iqama not yet elapsed ─────────
        if (minutesSinceNextPrayer in 0..<iqamaMinutes) {
            // Between the prayer time and the iqama the plain note stays; the card itself shows
            // the iqama countdown.
            return Pair(false, createWisdomNote(currentConfig))
        }

        // ── 4. Prayer established (iqama elapsed + established window) ────────
        if (minutesSinceNextPrayer in iqamaMinutes..(iqamaMinutes + establishedMinutes)) {
            // Both ends are inclusive: with a 20-minute iqama and a 10-minute established window,
            // minutes 20 through 30 after the prayer show the established note.
            return Pair(true, createPrayerEstablishedNote(currentConfig))
        }

        // ── 5. Default ────────────────────────────────────────────────────────
        return Pair(false, createWisdomNote(currentConfig))
    }

    /**
     * The config argument does not affect the result; title, text and colours are fixed and only
     * the icon varies.
     */
    private fun createWisdomNote(
        config: PrayerConfig,
        iconRes: Int = R.drawable.ic_note
    ): PrayerNote = PrayerNote(
        iconRes = iconRes,
        title = getString(R.string.wisdom_of_prayer_title),
        description = getString(R.string.wisdom_of_prayer_text),
        startColor = lightBrown,
        endColor = lightBrown,
        noteType = PrayerNoteType.WISDOM_OF_PRAYER
    )

    /**
     * Paired with true from calculatePrayerNoteState, which marks the prayer as established in
     * PrayerInfoState.
     */
    private fun createPrayerEstablishedNote(config: PrayerConfig): PrayerNote = PrayerNote(
        iconRes = R.drawable.ic_sajood,
        title = getString(R.string.prayer_established),
        description = getString(R.string.time_for_prayer),
        startColor = lightBrown,
        endColor = lightBrown,
        noteType = PrayerNoteType.PRAYER_ESTABLISHED
    )

    /**
     * Fraction of the iqama wait still left: with a 20-minute offset and 5 minutes since the
     * prayer, (20−5)/20 = 0.75. A zero or negative offset returns 0 before any division.
     */
    private fun calculateIqamaProgress(minutesSincePrayer: Int, iqamaOffsetMinutes: Int): Float {
        if (iqamaOffsetMinutes <= 0) return 0f
        return ((iqamaOffsetMinutes - minutesSincePrayer).toFloat() / iqamaOffsetMinutes).coerceIn(0f, 1f)
    }

    /**
     * Returns the iqama time and its period text; an empty pair when there is no next prayer or
     * the helper returns null.
     */
    private fun calculateIqamaTimeForDisplay(
        nextPrayerInfo: PrayerTimeCalculator.NextPrayerInfo?,
        prayerType: PrayerType,
    ): Pair<String, String> {
        if (nextPrayerInfo != null) {
            // Jummah shows the prayer time itself as iqama; other prayers add the configured
            // offset in minutes.
            val result = if (prayerType == PrayerType.JUMAA)
                DateTimeUtils.formatTimeWithArabicAmPm(context, nextPrayerInfo.prayerTime)
            else {
                val iqamaOffsetMinutes = cachedConfig.getIqamaOffsetForPrayer(prayerType) / 60
                DateTimeUtils.calculateTimeAfterOffset(context, nextPrayerInfo.prayerTime, iqamaOffsetMinutes)
            }
            if (result != null) return result
        }
        return Pair("", "")
    }

    /**
     * Builds the main card from the current prayer type, the chosen card mode and the
     * remaining-time text.
     */
    private fun createPrayerTimeCard(
        entity: PrayerTimesEntity,
        nextPrayerInfo: PrayerTimeCalculator.NextPrayerInfo?,
        minutesSincePrayer: Int,
        currentConfig: PrayerConfig
    ): PrayerTime {
        val iqamaOffsetMinutes = cachedConfig.getIqamaOffsetForPrayer(currentPrayerType) / 60
        // Card mode decides the labels, the remaining text and the progress formula below.
        val cardMode = determineCardMode(minutesSincePrayer, iqamaOffsetMinutes)

        // Missing next-prayer info leaves the time and period blank rather than failing.
        val (time, period) = nextPrayerInfo?.let {
            DateTimeUtils.formatTimeWithArabicAmPm(context, it.prayerTime)
        } ?: Pair("", "")

        val (iqamaTime, iqamaPeriod) = calculateIqamaTimeForDisplay(nextPrayerInfo, currentPrayerType)

        val remainingTime = getRemainingText(cardMode, nextPrayerInfo, iqamaOffsetMinutes, minutesSincePrayer)
        val timeTextLabel = when (cardMode) {
            PrayerCardMode.PrayerCountdown -> getString(R.string.adhan_time)
            PrayerCardMode.IqamaCountdown -> getString(R.string.iqamah_time)
        }

        // A name in the form "X - X" collapses to "X"; "A - B" and names without the separator
        // stay unchanged.
        val rawCity = if (LocaleManager.isEnglish()) entity.city.nameEnglish else entity.city.nameArabic
        val cityParts = rawCity.split(" - ")
        val cityText = if (cityParts.size == 2 && cityParts[0].trim() == cityParts[1].trim()) cityParts[0].trim() else rawCity

        return PrayerTime(
            iconRes = currentConfig.iconRes,
            nextLabel = getCardLabel(cardMode, remainingTime),
            prayerName = getPrayerNameFromType(context, currentPrayerType),
            locationText = cityText,
            timeLabel = timeTextLabel,
            inLabel = "",
            prayerTimeText = time,
            ampm = period,
            remainingText = remainingTime,
            progress = getProgress(cardMode, minutesSincePrayer, iqamaOffsetMinutes),
            startColor = lightBrown,
            endColor = lightBrown,
            progressIndicatorColor = darkBrown,
            cardMode = cardMode,
            iqamaTimeText = iqamaTime,
            iqamaAmpm = iqamaPeriod
        )
    }

    /**
     * Used only before sunrise inside the shurooq window, with a prayer-countdown mode and no
     * next-prayer label.
     */
    private fun createShurooqTimeCard(entity: PrayerTimesEntity, secondsSinceSunrise: Long): PrayerTime {
        val sunriseTime = entity.prayers.sunrise
        val (time, period) = DateTimeUtils.formatTimeWithArabicAmPm(context, sunriseTime)
        val rawCity = if (LocaleManager.isEnglish()) entity.city.nameEnglish else entity.city.nameArabic
        val cityParts = rawCity.split(" - ")
        val cityText = if (cityParts.size == 2 && cityParts[0].trim() == cityParts[1].trim()) cityParts[0].trim() else rawCity

        return PrayerTime(
            iconRes = R.drawable.ic_sabha_white,
            nextLabel = "",
            prayerName = getString(R.string.sunrise),
            locationText = cityText,
            timeLabel = getString(R.string.sunrise_timing),
            prayerTimeText = time,
            ampm = period,
            remainingText = DateTimeUtils.calculateAndFormatTimeRemaining(sunriseTime),
            progress = (1f - (cachedConfig.shurooqPreWindowSeconds + secondsSinceSunrise).toFloat() /
                    cachedConfig.shurooqPreWindowSeconds).coerceIn(0f, 1f),
            startColor = lightBrown,
            endColor = lightBrown,
            progressIndicatorColor = darkBrown,
            cardMode = PrayerCardMode.PrayerCountdown
        )
    }

    /**
     * Replaces the whole PrayerInfoState, so showPrayerNoteCard returns to its default after the
     * shurooq window hid it.
     */
    private fun updatePrayerInfoState(
        entity: PrayerTimesEntity,
        nextPrayerInfo: PrayerTimeCalculator.NextPrayerInfo?,
        minutesSincePrayer: Int,
    ) {
        val currentConfig = getPrayerConfig(currentPrayerType)
        val (isPrayerEstablished, prayerNote) = calculatePrayerNoteState(
            getMinutesUntilNextPrayer(context), minutesSincePrayer, currentConfig
        )
        // The note uses minutes from today's entity, while the card is built from the display
        // entity, which may be tomorrow's.
        val prayerTime = createPrayerTimeCard(getEntityForDisplay(entity), nextPrayerInfo, minutesSincePrayer, currentConfig)
        _prayerInfoState.value = PrayerInfoState(prayerTime, prayerNote, isPrayerEstablished)
    }

    private fun getBackgroundResId(isLandscape: Boolean): Int =
        getDisplayModel(isLandscape).backgroundImage

    /**
     * minutesSincePrayer is negative before the prayer time; the Jummah branch measures against
     * Dhuhr instead of the passed value.
     */
    private fun determineCardMode(minutesSincePrayer: Int, iqamaOffsetMinutes: Int): PrayerCardMode {
        val minutesUntilNextPrayer = getMinutesUntilNextPrayer(context)
        return when {
            currentPrayerType == PrayerType.JUMAA -> {
                // The Others location always uses the fixed Jummah time; other locations use
                // today's Dhuhr, or the fixed time if no entity is loaded.
                val dhuhrTime = if (LocationConfiguration.SELECTED_LOCATION == LocationSource.Others)
                    JUMMAH_PRAYER_TIME
                else
                    currentPrayerTimesEntity?.prayers?.dhuhr ?: JUMMAH_PRAYER_TIME

                val minutesUntilDhuhr = DateTimeUtils.getMinutesSincePrayerTime(dhuhrTime)
                // Iqama countdown while the clock is before Dhuhr by at most the offset: with
                // 12:45 and a 20-minute offset, 12:30 gives −15, so the card counts down.
                if (minutesUntilDhuhr < 0 && -minutesUntilDhuhr <= iqamaOffsetMinutes)
                    PrayerCardMode.IqamaCountdown
                else
                    PrayerCardMode.PrayerCountdown
            }
            // Friday Dhuhr never enters the iqama countdown.
            currentPrayerType == PrayerType.DHUHR && DateTimeUtils.isFriday() ->
                PrayerCardMode.PrayerCountdown
            // Other prayers count down to iqama from the prayer time until the offset has elapsed,
            // and only while minutes to the next prayer are known.
            minutesUntilNextPrayer != null && minutesSincePrayer >= 0 && minutesSincePrayer < iqamaOffsetMinutes ->
                PrayerCardMode.IqamaCountdown
            else -> PrayerCardMode.PrayerCountdown
        }
    }

    /**
     * The established text is detected by string equality with the localized resource, which
     * getRemainingText returns on Friday Dhuhr.
     */
    private fun getCardLabel(mode: PrayerCardMode, remainingTime: String): String {
        val establishedText = getString(R.string.prayer_established)
        return when {
            remainingTime == establishedText -> establishedText
            mode == PrayerCardMode.IqamaCountdown -> getString(R.string.iqamah_for_prayer)
            else -> getString(R.string.next_prayer)
        }
    }

    /**
     * Iqama mode counts down to the iqama moment; otherwise Friday Dhuhr can show the established
     * text, and all else uses the calculator's remaining text.
     */
    private fun getRemainingText(
        mode: PrayerCardMode,
        nextPrayerInfo: PrayerTimeCalculator.NextPrayerInfo?,
        iqamaOffsetMinutes: Int,
        minutesSincePrayer: Int,
    ): String {
        if (mode == PrayerCardMode.IqamaCountdown) {
            return if (currentPrayerType == PrayerType.JUMAA)
                // For Jummah the countdown target is the prayer time itself.
                DateTimeUtils.calculateAndFormatTimeRemaining(nextPrayerInfo?.prayerTime)
            else {
                // Prayer time plus the offset gives the iqama moment, which is then formatted as
                // time remaining.
                val iqamahTime = DateTimeUtils.calculateTimeAfterOffsetString(nextPrayerInfo?.prayerTime, iqamaOffsetMinutes)
                DateTimeUtils.calculateAndFormatTimeRemaining(iqamahTime)
            }
        }

        // Inclusive window: with 10 established minutes, 0 through 10 minutes after Friday Dhuhr
        // show the established text.
        if (currentPrayerType == PrayerType.DHUHR && DateTimeUtils.isFriday() &&
            minutesSincePrayer in 0..cachedConfig.prayerEstablishedNoteMinutes
        ) {
            return getString(R.string.prayer_established)
        }

        return nextPrayerInfo?.remainingTime ?: ""
    }

    /**
     * Picks the formula by mode; each result lies between 0 and 1.
     */
    private fun getProgress(mode: PrayerCardMode, minutesSincePrayer: Int, iqamaOffsetMinutes: Int): Float {
        return when (mode) {
            // Jummah divides the minutes still before Dhuhr by the offset: 10 minutes before with
            // a 20-minute offset gives 0.5.
            PrayerCardMode.IqamaCountdown ->
                if (currentPrayerType == PrayerType.JUMAA)
                    (-minutesSincePrayer).toFloat().div((iqamaOffsetMinutes)).coerceIn(0f, 1f)
                else
                    calculateIqamaProgress(minutesSincePrayer, iqamaOffsetMinutes)
            PrayerCardMode.PrayerCountdown -> calculatePrayerProgress(minutesSincePrayer)
        }
    }

    /**
     * Copy keeps isNetworkAvailable; a null message clears any earlier error.
     */
    private fun updateUiControlState(isLoading: Boolean, errorMessage: String? = null) {
        _uiControlState.value = _uiControlState.value.copy(
            isLoading = isLoading,
            errorMessage = errorMessage
        )
    }

    // ─────────────────────────────────────────────────────────────────────────
    // fetchTodayPrayerTimes — loads today's and tomorrow's times for currentCity
    // ─────────────────────────────────────────────────────────────────────────

    private var fetchJob: Job? = null

    /**
     * Public so the screen can retry; also called on settings changes and at midnight.
     */
    fun fetchTodayPrayerTimes() {
        // Loading is shown before the previous job is cancelled, and cleared only by today's
        // result below.
        updateUiControlState(true)
        // Tomorrow is fetched after today in the same coroutine, even when today fails. Its
        // success rebuilds the UI, so the display can switch to tomorrow's times once today's last
        // prayer has passed. A newer fetch cancels this one, so an earlier city's answer never
        // lands after it.
        fetchJob?.cancel()
        // getToday and getTomorrow return Result-style values, so a failure takes the onFailure
        // branch instead of throwing out of the coroutine.
        fetchJob = viewModelScope.launch {
            getPrayerTimesUseCase.getToday(
                countryId = currentCity.countryId,
                cityId = currentCity.cityId,
            ).onSuccess { entity ->
                currentPrayerTimesEntity = entity
                // Publishes today's data immediately, before tomorrow's request is made.
                updateUiWithPrayerData(entity)
                updateUiControlState(false)
                // Alarms are scheduled only for a successful, non-null today result.
                entity?.let { scheduleAzanAlarmsUseCase.scheduleForSpecificDate(it) }
            }.onFailure { error ->
                error.printStackTrace()
                // The exception message takes precedence; the generic retry text is used only when
                // it is null.
                updateUiControlState(isLoading = false, errorMessage = error.message ?: getString(R.string.error_try_again))
            }

            getPrayerTimesUseCase.getTomorrow(
                countryId = currentCity.countryId,
                cityId = currentCity.cityId,
            ).onSuccess { entity ->
                tomorrowPrayerTimesEntity = entity
                // Rebuilding after tomorrow arrives lets getEntityForDisplay switch to tomorrow's
                // times when today is finished; nothing happens if today failed.
                currentPrayerTimesEntity?.let { updateUiWithPrayerData(it) }
            }.onFailure {
                // Clearing keeps the display on today's entity rather than stale data from another
                // city or day.
                tomorrowPrayerTimesEntity = null
            }
        }
    }

    // ── UI data binding ───────────────────────────────────────────────────────

    private fun updateUiWithPrayerData(entity: PrayerTimesEntity?) {
        // A successful but null result leaves all state as it was.
        if (entity == null) return

        val entityForDisplay = getEntityForDisplay(entity)
        val nextPrayerInfo = PrayerTimeCalculator.getNextPrayerFromEntity(context, entityForDisplay, cachedConfig)
        // Updating the type first lets getPrayerConfig and the card below use the freshly found
        // next prayer.
        nextPrayerInfo?.prayerType?.let { currentPrayerType = it }

        // Int.MAX_VALUE when no next prayer is found, which falls outside every window used later.
        val minutesSince = nextPrayerInfo?.let {
            DateTimeUtils.getMinutesSincePrayerTime(it.prayerTime)
        } ?: Int.MAX_VALUE

        val currentConfig = getPrayerConfig(currentPrayerType)
        val minsUntilNext = getMinutesUntilNextPrayer(context)

        // Refreshes the clock right away, and on the first fetch also records lastTrackedDate.
        updateTimeTickState(System.currentTimeMillis())
        updatePrayerTimesState(entity)
        updatePrayerInfoStateForInitialization(entityForDisplay, nextPrayerInfo, minutesSince, currentConfig, minsUntilNext)
    }

    /**
     * Replaces the whole PrayerTimesState, including dates and sun times, which tick updates only
     * copy forward.
     */
    private fun updatePrayerTimesState(entity: PrayerTimesEntity) {
        val gregorianDate = DateTimeUtils.getCurrentDateInArabic(context)

        // ── Hijri date: month name follows the app language ─────────────────
        val monthName = if (LocaleManager.isEnglish()) entity.hijriDate.monthEnglish
                        else entity.hijriDate.month
        // Month name follows the app language; day and year come from the entity unchanged.
        val hijriDate = DateTimeUtils.formatHijriDate(entity.hijriDate.day, monthName, entity.hijriDate.year)

        val sunrise = formatSunTime(entity.prayers.sunrise)
        val maghrib = formatSunTime(entity.prayers.maghrib)
        val prayerTimesList = createPrayerTimesList(entity, currentPrayerType)
        val displayModel = getDisplayModel(isLandscapeMode)
        val isInWindow = isInShurooqWindow(entity).isInWindow

        _prayerTimesState.value = PrayerTimesState(
            gregorianDate = gregorianDate,
            hijriDate = hijriDate,
            sunriseTime = sunrise,
            sunsetTime = maghrib,
            prayerTimes = prayerTimesList,
            homeBackgroundResId = getBackgroundResId(isLandscapeMode),
            prayerInfoTextColor = darkBrown,
            selectedPrayerColor = displayModel.prayerCardStartColor,
            isInShurooqWindow = isInWindow
        )
    }

    /**
     * Only the time text is kept; the AM/PM part from the helper is dropped.
     */
    private fun formatSunTime(time: String): String = DateTimeUtils.formatTimeWithArabicAmPm(context, time).first

    /**
     * Same result as updatePrayerInfoState, but takes values already computed by the caller
     * instead of recomputing them.
     */
    private fun updatePrayerInfoStateForInitialization(
        entity: PrayerTimesEntity,
        nextPrayerInfo: PrayerTimeCalculator.NextPrayerInfo?,
        minutesSincePrayer: Int,
        currentConfig: PrayerConfig,
        minutesUntilNextPrayer: Int?,
    ) {
        val (isPrayerEstablished, prayerNote) = calculatePrayerNoteState(minutesUntilNextPrayer, minutesSincePrayer, currentConfig)
        val prayerTime = createPrayerTimeCard(entity, nextPrayerInfo, minutesSincePrayer, currentConfig)
        _prayerInfoState.value = PrayerInfoState(prayerTime, prayerNote, isPrayerEstablished)
    }

    /**
     * True only when the next prayer is Fajr and its remaining text equals the localized tomorrow
     * string, which the calculator uses after the day's last prayer.
     */
    private fun shouldShowTomorrowPrayerTimes(entity: PrayerTimesEntity?): Boolean {
        if (entity == null) return false
        val nextPrayerInfo = PrayerTimeCalculator.getNextPrayerFromEntity(context, entity, cachedConfig)
        return nextPrayerInfo?.prayerType == PrayerType.FAJR &&
                nextPrayerInfo?.remainingTime == getString(R.string.tomorrow)
    }

    /**
     * Falls back to today's entity until tomorrow's fetch succeeds.
     */
    private fun getEntityForDisplay(currentEntity: PrayerTimesEntity): PrayerTimesEntity =
        if (shouldShowTomorrowPrayerTimes(currentEntity)) {
            tomorrowPrayerTimesEntity ?: currentEntity
        } else {
            currentEntity
        }

    private fun createPrayerTimesList(
        entity: PrayerTimesEntity,
        currentPrayerType: PrayerType
    ): List<PrayerData> {
        // Tomorrow's Friday test and the display entity both depend on whether today is finished.
        val showingTomorrow = shouldShowTomorrowPrayerTimes(entity)
        val displayEntity = getEntityForDisplay(entity)
        // The next prayer is found from today's entity, while row times come from the display
        // entity.
        val nextPrayerInfo = PrayerTimeCalculator.getNextPrayerFromEntity(context, entity, cachedConfig)
        val nextPrayerType = nextPrayerInfo?.prayerType

        // When tomorrow is shown, Friday is judged for tomorrow's date; after Thursday's Isha the
        // list already shows Jummah.
        val isFridayForList = if (showingTomorrow) {
            // Showing tomorrow's times — determine Friday based on tomorrow's day
            val tomorrowCalendar = java.util.Calendar.getInstance().apply {
                add(java.util.Calendar.DAY_OF_MONTH, 1)
            }
            tomorrowCalendar.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.FRIDAY
        } else {
            DateTimeUtils.isFriday()
        }
        // On Friday, outside the Others location, Jummah takes Dhuhr's place
        val shouldShowDhuhr = !isFridayForList || LocationConfiguration.SELECTED_LOCATION == LocationSource.Others
        val shouldShowJummah = isFridayForList

        return buildList {
            add(createPrayerDataItem(PrayerType.FAJR, displayEntity.prayers.fajr, nextPrayerType == PrayerType.FAJR, currentPrayerType == PrayerType.FAJR))
            if (shouldShowDhuhr) {
                add(createPrayerDataItem(PrayerType.DHUHR, displayEntity.prayers.dhuhr, nextPrayerType == PrayerType.DHUHR, currentPrayerType == PrayerType.DHUHR))
            }
            if (shouldShowJummah) {
                // With both rows shown, Jummah takes the fixed 12:45 time; otherwise it takes
                // Dhuhr's time from the entity.
                val jummahTime = if (shouldShowDhuhr) {
                    "12:45"
                } else {
                    displayEntity.prayers.dhuhr
                }
                add(createPrayerDataItem(
                    PrayerType.JUMAA, jummahTime,
                    nextPrayerType == PrayerType.JUMAA,
                    currentPrayerType == PrayerType.JUMAA
                ))
            }
            add(createPrayerDataItem(PrayerType.ASR, displayEntity.prayers.asr, nextPrayerType == PrayerType.ASR, currentPrayerType == PrayerType.ASR))
            add(createPrayerDataItem(PrayerType.MAGHRIB, displayEntity.prayers.maghrib, nextPrayerType == PrayerType.MAGHRIB, currentPrayerType == PrayerType.MAGHRIB))
            add(createPrayerDataItem(PrayerType.ISHA, displayEntity.prayers.isha, nextPrayerType == PrayerType.ISHA, currentPrayerType == PrayerType.ISHA))
        }
    }

    /**
     * Formats one row and asks the calculator for its status from the prayer time and its iqama
     * time.
     */
    private fun createPrayerDataItem(
        prayerType: PrayerType, time: String, isNext: Boolean, isSelected: Boolean
    ): PrayerData {
        val currentConfig = getPrayerConfig(prayerType)
        val prayerName = getPrayerNameFromType(context, prayerType)
        val (formattedTime, period) = DateTimeUtils.formatTimeWithArabicAmPm(context, time)
        // Jummah: its own time is used as the iqamah time, without an offset
        val iqamaTimeForDisplay = if (prayerType == PrayerType.JUMAA) time
        else {
            // Seconds to whole minutes before adding the offset to the prayer time string.
            val iqamaOffsetMinutes = cachedConfig.getIqamaOffsetForPrayer(prayerType) / 60
            DateTimeUtils.calculateTimeAfterOffsetString(time, iqamaOffsetMinutes)
        }
        // The status depends on whether this row is the next prayer and on the iqama moment
        // computed above.
        val status = PrayerTimeCalculator.getPrayerStatus(context, time, isNext, iqamaTimeForDisplay, prayerType, cachedConfig)
        return PrayerData(currentConfig.iconRes, prayerName, status, formattedTime, isSelected)
    }

    /**
     * Always measures from today's entity, not the display entity, and returns null before the
     * first fetch.
     */
    fun getMinutesUntilNextPrayer(context: Context): Int? =
        PrayerTimeCalculator.getMinutesUntilNextPrayer(context, currentPrayerTimesEntity)

    /**
     * Fills from 0 to 1 over the 30 minutes before the prayer: 15 minutes before gives 0.5, 45
     * before gives 1, and from the prayer time onward gives 0.
     */
    private fun calculatePrayerProgress(minutesSincePrayer: Int): Float = when {
        -minutesSincePrayer > COUNTDOWN_START_MINUTES -> 1f
        -minutesSincePrayer in 0..<COUNTDOWN_START_MINUTES+1 -> (-minutesSincePrayer.toFloat()) / COUNTDOWN_START_MINUTES
        else -> 0f
    }

    /**
     * Changes only the background; the list and card pick up the orientation on their next rebuild
     * through isLandscapeMode.
     */
    fun updateBackgroundForOrientation(isLandscape: Boolean) {
        isLandscapeMode = isLandscape
        _prayerTimesState.value = _prayerTimesState.value.copy(
            homeBackgroundResId = getBackgroundResId(isLandscape)
        )
    }
}
