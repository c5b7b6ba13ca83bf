/*
 * A settings screen view model that turns UI choices into writes through injected use cases, each
 * run in a coroutine on viewModelScope, and exposes state for the screen to collect. Stored
 * settings arrive as a StateFlow built from an observed stream. The emirates list, its loading
 * flag and its error message sit in private mutable flows that are exposed read-only. Setters that
 * take display names convert them to domain values inside their coroutine. Azan toggles share one
 * tracked job, while the splash and first-launch methods call onComplete only after their writes
 * return.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings

import ae.gov.bririnia.salahtimingapp.domain.model.AppSettings
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.DisplayMode
import ae.gov.bririnia.salahtimingapp.domain.model.Emirate
import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetEmiratesUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetSettingsUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.ScheduleAzanAlarmsUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetAzanEnabledUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetCityUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetDisplayModeUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetFirstTimeLaunchCompletedUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetOrientationUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetVolumeUseCase
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies every use case; observeSettings is only used to build settings, so it is not kept
 * as a property.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    observeSettings: ObserveSettingsUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val getEmiratesUseCase: GetEmiratesUseCase,
    private val setCityUseCase: SetCityUseCase,
    private val setAzanEnabledUseCase: SetAzanEnabledUseCase,
    private val scheduleAzanAlarmsUseCase: ScheduleAzanAlarmsUseCase,
    private val setVolumeUseCase: SetVolumeUseCase,
    private val setDisplayModeUseCase: SetDisplayModeUseCase,
    private val setOrientationUseCase: SetOrientationUseCase,
    private val setFirstTimeLaunchCompletedUseCase: SetFirstTimeLaunchCompletedUseCase
) : ViewModel() {

    /**
     * Collectors see a default AppSettings() until the observed flow emits. Upstream collection
     * stops 5 seconds after the last subscriber leaves, so a short gap such as a rotation does not
     * restart it.
     */
    val settings: StateFlow<AppSettings> = observeSettings()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), AppSettings())

    /** Current settings snapshot. */
    suspend fun getCurrentSettings(): AppSettings = getSettingsUseCase()

    /**
     * Holds the last successfully loaded list; a failed load leaves the previous list in place.
     */
    private val _emirates = MutableStateFlow<List<Emirate>>(emptyList())
    val emirates: StateFlow<List<Emirate>> = _emirates.asStateFlow()

    private val _isLoadingEmirates = MutableStateFlow(false)
    val isLoadingEmirates: StateFlow<Boolean> = _isLoadingEmirates.asStateFlow()

    /**
     * Null means no error. loadEmirates clears it at the start of each attempt and sets it only on
     * failure.
     */
    private val _emiratesError = MutableStateFlow<String?>(null)
    val emiratesError: StateFlow<String?> = _emiratesError.asStateFlow()

    /**
     * Holds only the most recent azan job, so the next toggle can cancel it.
     */
    private var azanUpdateJob: Job? = null

    fun setCityByDisplayName(displayName: String) {
        viewModelScope.launch {
            // The lookup runs inside the coroutine, so an exception from fromDisplayName surfaces
            // in viewModelScope rather than to the caller.
            val city = City.fromDisplayName(displayName)
            setCityUseCase(city)
        }
    }

    fun setAzanEnabled(prayerType: PrayerType, enabled: Boolean) {
        // Cancel any pending update
        azanUpdateJob?.cancel()

        // Each call cancels the previous job before launching its own, so only the latest toggle
        // is sure to reach rescheduling. The write itself is not cancellable, so every toggle is stored.
        azanUpdateJob = viewModelScope.launch {
            withContext(NonCancellable) { setAzanEnabledUseCase(prayerType, enabled) }
            // Runs after the write, so rescheduling sees the new flag. If a newer toggle cancels
            // this job before this point, that toggle's own job reschedules instead.
            scheduleAzanAlarmsUseCase()
        }
    }

    /**
     * No range check happens here; the level is passed on unchanged.
     */
    fun setVolume(level: Float) {
        viewModelScope.launch {
            setVolumeUseCase(level)
        }
    }

    fun setDisplayModeByDisplayName(displayName: String) {
        viewModelScope.launch {
            val mode = DisplayMode.fromDisplayName(displayName)
            setDisplayModeUseCase(mode)
        }
    }

    fun setOrientationByDisplayName(displayName: String) {
        viewModelScope.launch {
            // The string is matched with ScreenOrientation.fromName, not a display-name lookup
            // like the other setters.
            val orientation = ScreenOrientation.fromName(displayName)
            setOrientationUseCase(orientation)
        }
    }

    /** Mark first-time launch as completed, then call onComplete. */
    fun completeFirstTimeLaunch(onComplete: () -> Unit = {}) {
        viewModelScope.launch {
            setFirstTimeLaunchCompletedUseCase()
            // Runs only if the write returned without throwing, on the main dispatcher that
            // viewModelScope uses.
            onComplete()
        }
    }

    /**
     * Complete splash setup: set the city by display name, mark first-time launch
     * as completed, then call onComplete.
     */
    fun completeSplashSetup(cityDisplayName: String, onComplete: () -> Unit = {}) {
        viewModelScope.launch {
            val city = City.fromDisplayName(cityDisplayName)
            // The city write is awaited before the first-launch flag is set, and both finish
            // before onComplete.
            setCityUseCase(city)
            setFirstTimeLaunchCompletedUseCase()
            onComplete()
        }
    }

    /**
     * Complete splash setup with the given city.
     */
    fun completeSplashSetupWithCity(city: City, onComplete: () -> Unit = {}) {
        viewModelScope.launch {
            // Same sequence as completeSplashSetup, minus the display-name lookup.
            setCityUseCase(city)
            setFirstTimeLaunchCompletedUseCase()
            onComplete()
        }
    }

    fun loadEmirates() {
        viewModelScope.launch {
            // Each call launches a separate load without cancelling earlier ones, so with
            // overlapping calls the last to finish decides the list and the flag.
            _isLoadingEmirates.value = true
            _emiratesError.value = null

            getEmiratesUseCase()
                .onSuccess { emiratesList ->
                    _emirates.value = emiratesList
                    _isLoadingEmirates.value = false
                }
                .onFailure { error ->
                    _emiratesError.value = error.message ?: "Failed to load emirates"
                    _isLoadingEmirates.value = false
                }
        }
    }

    fun setCity(city: City) {
        viewModelScope.launch {
            // The call returns before the city is stored; watch settings to see the result.
            setCityUseCase(city)
        }
    }
}
