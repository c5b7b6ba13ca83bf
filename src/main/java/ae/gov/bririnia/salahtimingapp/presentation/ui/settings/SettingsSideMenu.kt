package ae.gov.bririnia.salahtimingapp.presentation.ui.settings

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.core.config.LocationConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.LocationSource
import ae.gov.bririnia.salahtimingapp.core.utils.LocaleManager
import ae.gov.bririnia.salahtimingapp.domain.model.AppSettings
import ae.gov.bririnia.salahtimingapp.domain.model.AzanPreferences
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.DisplayMode
import ae.gov.bririnia.salahtimingapp.domain.model.Emirate
import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import ae.gov.bririnia.salahtimingapp.domain.model.VolumeSettings
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppBlack
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkGrey
import ae.gov.bririnia.salahtimingapp.presentation.theme.BRIRINIAPrayerTimingTheme
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components.AzanSelectionPanel
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components.CitySelectionPanel
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components.CitySelectionPanelState
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components.DisplayModeSelectionPanel
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components.OrientationSelectionPanel
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components.VolumeAdjustmentPanel
import ae.gov.bririnia.salahtimingapp.presentation.utils.DeviceType
import ae.gov.bririnia.salahtimingapp.presentation.utils.getDeviceType

import android.content.res.Configuration

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Settings side menu that slides in from the start edge with an animated sheet-like entrance.
 * Shows option buttons by default; clicking an option replaces the settings content with its panel.
 * Tapping the dimmed backdrop closes the open panel, or the whole menu when no panel is open.
 *
 * Panels open/close with slide animations. The focused button gets a tinted background.
 */
@Composable
fun SettingsSideMenuRoot(
    isOpen: Boolean,
    onClose: () -> Unit,
    onVolumeChanged: (Float) -> Unit = {}
) {
    val viewModel: SettingsViewModel = hiltViewModel()
    val settings by viewModel.settings.collectAsState()
    val emirates by viewModel.emirates.collectAsState()
    val isLoadingEmirates by viewModel.isLoadingEmirates.collectAsState()
    val emiratesError by viewModel.emiratesError.collectAsState()

    // This state is rebuilt on every recomposition from the collected flows, so the city panel
    // always sees the current emirate list, loading flag, error and selected city.
    val citySelectionState = CitySelectionPanelState(
        emirates = emirates,
        isLoadingEmirates = isLoadingEmirates,
        emiratesError = emiratesError,
        selectedCity = settings.city
    )

    SettingsSideMenu(
        isOpen = isOpen,
        onClose = onClose,
        citySelectionState = citySelectionState,
        azanPreferences = settings.azan,
        volume = settings.volume.clampedLevel,
        selectedDisplayMode = settings.displayMode.displayName,
        selectedOrientation = settings.orientation.name,
        onLoadEmirates = { viewModel.loadEmirates() },
        onCitySelected = { viewModel.setCity(it) },
        onAzanToggle = { prayer, enabled -> viewModel.setAzanEnabled(prayer, enabled) },
        onVolumeChanged = {
            viewModel.setVolume(it)
            onVolumeChanged(it)
        },
        onDisplayModeSelected = { viewModel.setDisplayModeByDisplayName(it) },
        onOrientationSelected = { viewModel.setOrientationByDisplayName(it) }
    )
}

@Composable
fun SettingsSideMenu(
    isOpen: Boolean,
    onClose: () -> Unit,
    citySelectionState: CitySelectionPanelState,
    azanPreferences: AzanPreferences,
    volume: Float,
    selectedDisplayMode: String,
    selectedOrientation: String,
    onLoadEmirates: () -> Unit,
    onCitySelected: (City) -> Unit,
    onAzanToggle: (PrayerType, Boolean) -> Unit,
    onVolumeChanged: (Float) -> Unit,
    onDisplayModeSelected: (String) -> Unit,
    onOrientationSelected: (String) -> Unit
) {
    val config = LocalConfiguration.current
    val screenWidth = config.screenWidthDp.dp
    // Width is a fraction of the screen width, chosen by breakpoint. A 1280dp-wide screen gives
    // 1280 × 0.34 = 435.2dp, and an 800dp-wide one gives 800 × 0.4 = 320dp. A 411 × 891 portrait
    // phone gives 411 × 0.7 = 287.7dp. Narrow landscape screens get 0.85. The same width is handed
    // to every panel so they line up with the list.
    val panelWidth = when {
        config.screenWidthDp >= 1000 -> screenWidth * 0.34f
        config.screenWidthDp >= 600 -> screenWidth * 0.4f
        config.screenHeightDp > config.screenWidthDp -> screenWidth * 0.7f
        else -> screenWidth * 0.85f
    }
    // TV decides which options are shown and is passed to each panel.
    val isTv = getDeviceType() == DeviceType.TV

    var showCitySelection by remember { mutableStateOf(false) }
    var showAzanSelection by remember { mutableStateOf(false) }
    var showVolumeAdjustment by remember { mutableStateOf(false) }
    var showDisplayModeSelection by remember { mutableStateOf(false) }
    var showOrientationSelection by remember { mutableStateOf(false) }

    val firstFocusRequester = remember { FocusRequester() }
    val secondFocusRequester = remember { FocusRequester() }
    val thirdFocusRequester = remember { FocusRequester() }
    val fourthFocusRequester = remember { FocusRequester() }
    var lastFocusedButton by remember { mutableStateOf<FocusRequester?>(null) }

    // RTL Support
    val isRtl = LocaleManager.isRTL()

    // In RTL the menu and its panels are anchored to the right edge, otherwise to the left.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = if (isRtl) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        // The backdrop stays up while any panel is open, even after isOpen turns false. A tap
        // outside an open panel therefore dismisses that panel rather than falling through to the
        // screen below.
        if (isOpen || showCitySelection || showAzanSelection ||
            showVolumeAdjustment || showDisplayModeSelection || showOrientationSelection) {
            // The click handler is remembered and keyed only on onClose, so it stays stable across
            // recompositions. It still sees current panel flags because each read goes through the
            // delegated state. It closes one panel per tap, in this fixed order. Only when no
            // panel is open does it call onClose.
            val rememberOnClick: () -> Unit = remember(onClose) {
                {
                    when {
                        showCitySelection -> showCitySelection = false
                        showAzanSelection -> showAzanSelection = false
                        showVolumeAdjustment -> showVolumeAdjustment = false
                        showDisplayModeSelection -> showDisplayModeSelection = false
                        showOrientationSelection -> showOrientationSelection = false
                        else -> onClose()
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppBlack.copy(alpha = 0.35f))
                    .clickable(onClick = rememberOnClick)
            )
        }

        // The option list hides whenever any panel is open, so a panel replaces the list instead
        // of stacking over it. Closing the panel brings the list back, provided isOpen is still
        // true.
        AnimatedVisibility(
            visible = isOpen && !showCitySelection && !showAzanSelection &&
                    !showVolumeAdjustment && !showDisplayModeSelection && !showOrientationSelection,
            enter = slideInHorizontally(animationSpec = tween(durationMillis = 250)) { fullWidth ->
                if (isRtl) fullWidth else -fullWidth
            },
            exit = slideOutHorizontally(animationSpec = tween(durationMillis = 200)) { fullWidth ->
                if (isRtl) fullWidth else -fullWidth
            }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(panelWidth)
                    .background(
                        color = AppWhite,
                        shape = if (isRtl) {
                            RoundedCornerShape(topStart = 28.dp, bottomStart = 28.dp)
                        } else {
                            RoundedCornerShape(topEnd = 28.dp, bottomEnd = 28.dp)
                        }
                    )
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "Settings",
                    style = MaterialTheme.typography.titleLarge,
                    color = DarkGrey,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(32.dp))

                // Records which option opened a panel, in lastFocusedButton.
                val onFocused: (FocusRequester) -> Unit = remember {
                    { focusRequester -> lastFocusedButton = focusRequester }
                }

                SettingsOption(
                    icon = R.drawable.ic_location,
                    title = "Select City",
                    onClick = {
                        onFocused(firstFocusRequester)
                        showCitySelection = true
                    },
                    modifier = Modifier
                        .focusRequester(firstFocusRequester)
                        .focusProperties {
                            // On TV, up from the first option wraps to the last one (orientation),
                            // closing the D-pad loop.
                            up = fourthFocusRequester
                            down = secondFocusRequester
                        }
                )

                Spacer(modifier = Modifier.height(12.dp))

                SettingsOption(
                    icon = R.drawable.ic_azan_note,
                    title = "Azan Notifications",
                    onClick = {
                        onFocused(secondFocusRequester)
                        showAzanSelection = true
                    },
                    modifier = Modifier
                        .focusRequester(secondFocusRequester)
                        .focusProperties {
                            up = firstFocusRequester
                            // The volume and orientation options exist only on TV. Off TV, down
                            // from this option falls back to default focus search instead of
                            // targeting an uncomposed third option.
                            down = if (isTv) thirdFocusRequester else FocusRequester.Default
                        }
                )

                if (isTv) {
                    Spacer(modifier = Modifier.height(12.dp))

                    SettingsOption(
                        icon = R.drawable.ic_volume,
                        title = "Adjust Volume",
                        onClick = {
                            onFocused(thirdFocusRequester)
                            showVolumeAdjustment = true
                        },
                        modifier = Modifier
                            .focusRequester(thirdFocusRequester)
                            .focusProperties {
                                up = secondFocusRequester
                                down = fourthFocusRequester
                            }
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    SettingsOption(
                        icon = R.drawable.ic_orientation,
                        title = "Select Orientation",
                        onClick = {
                            onFocused(fourthFocusRequester)
                            showOrientationSelection = true
                        },
                        modifier = Modifier
                            .focusRequester(fourthFocusRequester)
                            .focusProperties { up = thirdFocusRequester }
                    )
                }
            }
        }

        // The city panel is composed only when the location source is Others. Under any other
        // source, setting showCitySelection still hides the option list but shows no city panel.
        if (LocationConfiguration.SELECTED_LOCATION == LocationSource.Others) {
            CitySelectionPanel(
                isOpen = showCitySelection,
                state = citySelectionState,
                onLoadEmirates = onLoadEmirates,
                onCitySelected = onCitySelected,
                onClose = { showCitySelection = false },
                panelWidth = panelWidth,
                isTv = isTv
            )
        }

        AzanSelectionPanel(
            isOpen = showAzanSelection,
            fajr = azanPreferences.fajr,
            dhuhr = azanPreferences.dhuhr,
            asr = azanPreferences.asr,
            maghrib = azanPreferences.maghrib,
            isha = azanPreferences.isha,
            onFajrToggle = { onAzanToggle(PrayerType.FAJR, it) },
            onDhuhrToggle = { onAzanToggle(PrayerType.DHUHR, it) },
            onAsrToggle = { onAzanToggle(PrayerType.ASR, it) },
            onMaghribToggle = { onAzanToggle(PrayerType.MAGHRIB, it) },
            onIshaToggle = { onAzanToggle(PrayerType.ISHA, it) },
            onClose = { showAzanSelection = false },
            panelWidth = panelWidth,
            isTv = isTv
        )

        VolumeAdjustmentPanel(
            isOpen = showVolumeAdjustment,
            volume = volume,
            onVolumeChanged = onVolumeChanged,
            onClose = { showVolumeAdjustment = false },
            panelWidth = panelWidth,
            isTv = isTv
        )

        DisplayModeSelectionPanel(
            isOpen = showDisplayModeSelection,
            selectedDisplayMode = selectedDisplayMode,
            onDisplayModeSelected = onDisplayModeSelected,
            onClose = { showDisplayModeSelection = false },
            panelWidth = panelWidth,
            isTv = isTv
        )

        // The orientation panel is composed only on TV, matching the only option that opens it.
        if (isTv) {
            OrientationSelectionPanel(
                isOpen = showOrientationSelection,
                selectedOrientation = selectedOrientation,
                onOrientationSelected = onOrientationSelected,
                onClose = { showOrientationSelection = false },
                panelWidth = panelWidth,
                isTv = isTv
            )
        }
    }
}

@Composable
fun SettingsOption(
    icon: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Tracks this row's focus to switch between the tinted and plain background.
    var isFocused by remember { mutableStateOf(false) }
    val isRtl = LocaleManager.isRTL()

    // Layout direction is forced from LocaleManager rather than inherited. The icon then sits on
    // the locale's start side, whatever direction the surrounding layout uses.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = if (isFocused) DarkBrown.copy(alpha = 0.3f) else AppWhite,
                    shape = RoundedCornerShape(12.dp)
                )
                .then(modifier)
                .onFocusChanged { focusState -> isFocused = focusState.isFocused }
                .clickable(onClick = onClick)
                .focusable()
                .padding(horizontal = 14.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(DarkBrown)
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 12.dp),
                color = DarkGrey,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Fixed sample data, so previews render without a view model or network.
 */
private val previewEmirates = listOf(
    Emirate(
        id = 1, country_id = 224, name = "أبوظبي",
        cities = listOf(
            City(
                id = 1, country_id = 224, name = "أبوظبي المدينة",
                lat = 24.4539, lng = 54.3773,
                timezone_offset = 10, timezone_name = "Asia/Dubai",
                is_capital = 1, is_active = 1, emirate_name_ar = "أبوظبي"
            )
        )
    ),
    Emirate(id = 2, country_id = 224, name = "دبي", cities = listOf(City.DUBAI_CITY))
)

/**
 * Preview settings include a mix of enabled and disabled azans to exercise both toggle states.
 */
private val previewSettings = AppSettings(
    city = City.DUBAI_CITY,
    azan = AzanPreferences(fajr = true, dhuhr = true, asr = false, maghrib = true, isha = true),
    volume = VolumeSettings(level = 0f),
    displayMode = DisplayMode.AUTO,
    orientation = ScreenOrientation.LANDSCAPE,
    notificationsEnabled = false
)

// --- Previews: Phone Light, Phone Dark, Tablet Portrait, Tablet Landscape ---

@Preview(name = "Phone Light", widthDp = 411, heightDp = 891, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun SettingsSideMenuPhoneLightPreview() {
    SettingsSideMenuPreviewContent()
}

@Preview(name = "Phone Dark", widthDp = 411, heightDp = 891, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SettingsSideMenuPhoneDarkPreview() {
    SettingsSideMenuPreviewContent()
}

@Preview(name = "Tablet Portrait", widthDp = 800, heightDp = 1280, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun SettingsSideMenuTabletPortraitPreview() {
    SettingsSideMenuPreviewContent()
}

@Preview(name = "Tablet Landscape", widthDp = 1280, heightDp = 800, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun SettingsSideMenuTabletLandscapePreview() {
    SettingsSideMenuPreviewContent()
}

@Composable
private fun SettingsSideMenuPreviewContent() {
    // Previews render with the menu open and no panel shown, so only the option list appears.
    BRIRINIAPrayerTimingTheme {
        SettingsSideMenu(
            isOpen = true,
            onClose = {},
            citySelectionState = CitySelectionPanelState(
                emirates = previewEmirates,
                isLoadingEmirates = false,
                emiratesError = null,
                selectedCity = previewSettings.city
            ),
            azanPreferences = previewSettings.azan,
            volume = previewSettings.volume.clampedLevel,
            selectedDisplayMode = previewSettings.displayMode.displayName,
            selectedOrientation = previewSettings.orientation.name,
            onLoadEmirates = {},
            onCitySelected = {},
            onAzanToggle = { _, _ -> },
            onVolumeChanged = {},
            onDisplayModeSelected = {},
            onOrientationSelected = {}
        )
    }
}
