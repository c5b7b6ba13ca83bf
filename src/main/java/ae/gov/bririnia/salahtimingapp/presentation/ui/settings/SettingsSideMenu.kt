/*
 * Builds the settings side menu: a root that reads settings from a Hilt view model, and a
 * stateless menu that lays out a dimmed backdrop, a sliding option list and one panel per setting.
 * The root collects the view model's state flows, packs the city data into a
 * CitySelectionPanelState and turns each menu callback into a view model call. The menu keeps one
 * boolean flag per panel. The option list shows only while the menu is open and no flag is set, so
 * opening a panel swaps the list for that panel. A backdrop tap clears the first set flag in a
 * fixed order, or closes the menu when none is set, and the previews feed fixed sample data
 * through the same stateless menu.
 */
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
    // Each settings value below is read from a view model state flow with collectAsState, so every
    // new emission recomposes this root with the latest value.
    val viewModel: SettingsViewModel = hiltViewModel()
    val settings by viewModel.settings.collectAsState()
    val emirates by viewModel.emirates.collectAsState()
    val isLoadingEmirates by viewModel.isLoadingEmirates.collectAsState()
    val emiratesError by viewModel.emiratesError.collectAsState()

    // Rebuilt on every recomposition from the four latest values, so the city panel always gets
    // the current emirate list, loading flag, error and selected city together.
    val citySelectionState = CitySelectionPanelState(
        emirates = emirates,
        isLoading = isLoadingEmirates,
        error = emiratesError,
        currentCity = settings.city
    )

    // Values are converted before they reach the menu: volume becomes clampedLevel, display mode
    // becomes its displayName and orientation becomes the enum name. A volume change is first
    // stored through the view model and then forwarded to the caller's onVolumeChanged.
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

/**
 * Takes every settings value as a parameter and sends every change out through a callback; it
 * holds only which panel is open and the focus bookkeeping.
 */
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
    // The width factor is picked by the first matching rule. A 1280dp-wide screen gives 0.34, or
    // 435.2dp. An 800dp screen gives 0.4, or 320dp. A 411x891 portrait phone gives 0.7, or about
    // 287.7dp. The 0.85 case applies only to screens narrower than 600dp whose height does not
    // exceed their width: 560x400 gives 476dp.
    val panelWidth = when {
        config.screenWidthDp >= 1000 -> screenWidth * 0.34f
        config.screenWidthDp >= 600 -> screenWidth * 0.4f
        config.screenHeightDp > config.screenWidthDp -> screenWidth * 0.7f
        else -> screenWidth * 0.85f
    }
    // Decides whether the orientation panel is composed at all, and is passed to every panel as
    // its TV flag.
    val isTv = getDeviceType() == DeviceType.TV

    // These four flags are kept as MutableState objects so SettingsSideMenuPanel can set them when
    // an option is clicked; the display mode flag below exists only as a delegated local.
    val showCitySelectionState = remember { mutableStateOf(false) }
    val showAzanSelectionState = remember { mutableStateOf(false) }
    val showVolumeAdjustmentState = remember { mutableStateOf(false) }
    val showOrientationSelectionState = remember { mutableStateOf(false) }
    var showCitySelection by showCitySelectionState
    var showAzanSelection by showAzanSelectionState
    var showVolumeAdjustment by showVolumeAdjustmentState
    var showDisplayModeSelection by remember { mutableStateOf(false) }
    var showOrientationSelection by showOrientationSelectionState

    // One requester per option in the list: first is passed for city, second for azan, third for
    // volume and fourth for orientation.
    val firstFocusRequester = remember { FocusRequester() }
    val secondFocusRequester = remember { FocusRequester() }
    val thirdFocusRequester = remember { FocusRequester() }
    val fourthFocusRequester = remember { FocusRequester() }
    // The option that opened the last panel; the option list returns focus to it when it shows again.
    val lastFocusedButton = remember { mutableStateOf<FocusRequester?>(null) }

    // RTL Support
    val isRtl = LocaleManager.isRTL()

    // In a left-to-right locale children align to the start at the left, and in right-to-left they
    // align to the right, so the list and panels hug the edge they slide from.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = if (isRtl) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        // The backdrop also stays while any panel flag is set, even if isOpen has turned false, so
        // a panel never appears without the scrim behind it.
        if (isOpen || showCitySelection || showAzanSelection ||
            showVolumeAdjustment || showDisplayModeSelection || showOrientationSelection) {
            // The lambda is remembered per onClose, yet it reads the delegated flags each time it
            // runs, so it always sees the current panel state rather than the state at creation.
            val rememberOnClick: () -> Unit = remember(onClose) {
                {
                    // Only the first true flag in this order is cleared per tap. If city and azan
                    // were both set, the first tap would clear city and a second tap would clear
                    // azan. The menu closes only when every flag is false.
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
            // A 35% black scrim covers the whole box; being clickable, it takes taps that would
            // otherwise land on the content beneath it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppBlack.copy(alpha = 0.35f))
                    .clickable(onClick = rememberOnClick)
            )
        }

        // Entering takes 250ms and leaving 200ms. The offset of minus fullWidth starts the list
        // fully off the left edge in left-to-right, and plus fullWidth starts it off the right
        // edge in right-to-left, so it slides in from its own edge.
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
            // It receives the flag State objects rather than values so its option clicks can open
            // panels here. lastFocusedButton is shared so focus can return to the option that
            // opened the last panel.
            SettingsSideMenuPanel(
                isRtl = isRtl,
                panelWidth = panelWidth,
                azanFocusRequester = secondFocusRequester,
                cityFocusRequester = firstFocusRequester,
                lastOpenedOption = lastFocusedButton,
                onClose = onClose,
                volumeFocusRequester = thirdFocusRequester,
                isTv = isTv,
                orientationFocusRequester = fourthFocusRequester,
                showCitySelection = showCitySelectionState,
                showAzanSelection = showAzanSelectionState,
                showVolumePanel = showVolumeAdjustmentState,
                showOrientation = showOrientationSelectionState
            )
        }

        // The city panel is composed only when the configured location source is Others. If
        // showCitySelection is set in any other configuration, no panel appears, but the option
        // list stays hidden and the backdrop stays until tapped.
        if (LocationConfiguration.SELECTED_LOCATION == LocationSource.Others) {
            CitySelectionPanel(
                isVisible = showCitySelection,
                state = citySelectionState,
                onLoad = onLoadEmirates,
                onCitySelected = onCitySelected,
                onClose = { showCitySelection = false },
                panelWidth = panelWidth,
                isTV = isTv
            )
        }

        // Each toggle tags the new Boolean with its PrayerType before forwarding it, so one
        // onAzanToggle callback serves all five prayers.
        AzanSelectionPanel(
            isVisible = showAzanSelection,
            isFajrEnabled = azanPreferences.fajr,
            isDhuhrEnabled = azanPreferences.dhuhr,
            isAsrEnabled = azanPreferences.asr,
            isMaghribEnabled = azanPreferences.maghrib,
            isIshaEnabled = azanPreferences.isha,
            onFajrToggle = { onAzanToggle(PrayerType.FAJR, it) },
            onDhuhrToggle = { onAzanToggle(PrayerType.DHUHR, it) },
            onAsrToggle = { onAzanToggle(PrayerType.ASR, it) },
            onMaghribToggle = { onAzanToggle(PrayerType.MAGHRIB, it) },
            onIshaToggle = { onAzanToggle(PrayerType.ISHA, it) },
            onClose = { showAzanSelection = false },
            panelWidth = panelWidth,
            isTV = isTv
        )

        // Slider changes are passed through unchanged; in the root this callback both stores the
        // volume and notifies the outer listener.
        VolumeAdjustmentPanel(
            visible = showVolumeAdjustment,
            currentVolume = volume,
            onVolumeChange = onVolumeChanged,
            onClose = { showVolumeAdjustment = false },
            panelWidth = panelWidth,
            isTV = isTv
        )

        // The current mode arrives as its display name string, and selections go back out as
        // strings.
        DisplayModeSelectionPanel(
            visible = showDisplayModeSelection,
            selectedMode = selectedDisplayMode,
            onModeSelected = onDisplayModeSelected,
            onClose = { showDisplayModeSelection = false },
            panelWidth = panelWidth,
            isTV = isTv
        )

        // Only TV devices get an orientation panel; elsewhere setting the orientation flag leaves
        // no panel to show.
        if (isTv) {
            OrientationSelectionPanel(
                isVisible = showOrientationSelection,
                selectedOrientation = selectedOrientation,
                onOrientationSelected = onOrientationSelected,
                onClose = { showOrientationSelection = false },
                panelWidth = panelWidth,
                isTV = isTv
            )
        }
    }
}

/**
 * Draws one focusable, clickable row of the option list: a tinted icon followed by a title, with a
 * background that turns translucent brown while the row has focus.
 */
@Composable
fun SettingsOption(
    icon: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Local to each row and updated only by onFocusChanged, so exactly the row holding focus draws
    // the tinted background.
    var isFocused by remember { mutableStateOf(false) }
    val isRtl = LocaleManager.isRTL()

    // Layout direction is forced from LocaleManager instead of being inherited, so the icon and
    // title order follows the app's language setting.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr
    ) {
        // Order matters: the caller's modifier, such as a focus requester, sits before
        // onFocusChanged and focusable, so it targets this row's focus node, and onFocusChanged,
        // placed ahead of focusable, observes that node. Background comes before padding, so the
        // color covers the padded area.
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
            // No content description is set, so the icon is decorative and the title text carries
            // the meaning. The tint stays DarkBrown whether or not the row is focused.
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
 * Sample data for previews only: one emirate with an inline city and a second that reuses
 * City.DUBAI_CITY.
 */
internal val previewEmirates = listOf(
    Emirate(
        id = 1, countryId = 224, name = "أبوظبي",
        cities = listOf(
            City(
                id = 1, countryId = 224, name = "أبوظبي المدينة",
                latitude = 24.4539, longitude = 54.3773,
                altitude = 10, timeZone = "Asia/Dubai",
                officialId = 1, emirateId = 1, emirateName = "أبوظبي"
            )
        )
    ),
    Emirate(id = 2, countryId = 224, name = "دبي", cities = listOf(City.DUBAI_CITY))
)

/**
 * Preview settings with asr off and volume level 0, so both a disabled prayer and an empty volume
 * are shown.
 */
internal val previewSettings = AppSettings(
    city = City.DUBAI_CITY,
    azan = AzanPreferences(fajr = true, dhuhr = true, asr = false, maghrib = true, isha = true),
    volume = VolumeSettings(level = 0f),
    displayMode = DisplayMode.AUTO,
    orientation = ScreenOrientation.LANDSCAPE
)

// --- Previews: Phone Light, Phone Dark, Tablet Portrait, Tablet Landscape ---

@Preview(name = "Phone Light", widthDp = 411, heightDp = 891, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun SettingsSideMenuPhoneLightPreview() {
    SettingsSideMenuPreviewContent()
}

/**
 * Identical to the light phone preview except for the night uiMode flag.
 */
@Preview(name = "Phone Dark", widthDp = 411, heightDp = 891, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SettingsSideMenuPhoneDarkPreview() {
    SettingsSideMenuPreviewContent()
}

/**
 * At 800dp wide this preview exercises the 0.4 width factor, giving a 320dp panel.
 */
@Preview(name = "Tablet Portrait", widthDp = 800, heightDp = 1280, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun SettingsSideMenuTabletPortraitPreview() {
    SettingsSideMenuPreviewContent()
}

/**
 * At 1280dp wide this preview exercises the 0.34 width factor, giving a panel about 435dp wide.
 */
@Preview(name = "Tablet Landscape", widthDp = 1280, heightDp = 800, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun SettingsSideMenuTabletLandscapePreview() {
    SettingsSideMenuPreviewContent()
}

/**
 * Wraps the stateless menu in the app theme with isOpen true, so the option list is visible. Every
 * callback is a no-op, so interaction changes only the menu's own panel flags.
 */
@Composable
private fun SettingsSideMenuPreviewContent() {
    BRIRINIAPrayerTimingTheme {
        SettingsSideMenu(
            isOpen = true,
            onClose = {},
            citySelectionState = CitySelectionPanelState(
                emirates = previewEmirates,
                isLoading = false,
                error = null,
                currentCity = previewSettings.city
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
