/*
 * Renders the prayer-times home screen. HomeScreenRoot collects four state flows from a Hilt view
 * model, tells the view model when the orientation changes, and passes plain values plus a retry
 * callback into HomeScreen. HomeScreen keeps only local UI state: whether settings are open,
 * whether the settings button is shown, and a counter that restarts the TV auto-hide timer.
 * Outside the loading state it layers a background image, a gradient, an offline banner, a header
 * row, and either the landscape layout or a weighted portrait column, with the error box and
 * settings side menu drawn on top. The preview functions feed fixed preview states through a
 * private helper.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.core.config.LocationConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.LocationSource
import ae.gov.bririnia.salahtimingapp.presentation.theme.appWhite
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.CompanyIcon
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.GradientOverlay
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.LandscapeLayout
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.NoInternetBanner
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.PrayerInformation
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.PrayerItem
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.PrayerNoteCard
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.PrayerTimeCard
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.SettingButton
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.SettingsSideMenuRoot
import ae.gov.bririnia.salahtimingapp.presentation.utils.DeviceType
import ae.gov.bririnia.salahtimingapp.presentation.utils.getDeviceType
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import kotlin.math.min

/**
 * Main Home Screen composable that displays prayer times and information.
 *
 * This screen adapts its layout based on device orientation and type:
 * - Portrait: Vertical layout with compact cards
 * - Landscape: Delegates to [LandscapeLayout]
 *
 * Features:
 * - Prayer times display with selected prayer highlighting
 * - Network status monitoring
 * - Background image that adapts to orientation
 * - Error handling with retry functionality
 *
 * The [HomeViewModel] is obtained through Hilt.
 */
@Composable
fun HomeScreenRoot() {
    // Obtained through Hilt as a ViewModel, so the same instance and its flows outlive
    // recompositions and configuration changes such as rotation.
    val viewModel: HomeViewModel = hiltViewModel()
    // Read from LocalConfiguration, so a rotation recomposes this function with the new value and
    // re-keys the LaunchedEffect below.
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The device type gates the TV-only focus request, key handling and menu auto-hide in
    // HomeScreen, and the extra bottom padding for non-phone devices.
    val deviceType =
        getDeviceType()

    // Collect state from modular flows
    val timeTickState =
        viewModel.timeTickState.collectAsState().value
    // Reading .value here means an emission on any of these flows recomposes this function and
    // passes a fresh snapshot down to HomeScreen.
    val prayerInfoState =
        viewModel.prayerInfoState.collectAsState().value
    val prayerTimesState =
        viewModel.prayerTimesState.collectAsState().value
    val uiControlState =
        viewModel.uiControlState.collectAsState().value

    // Update background when orientation changes
    LaunchedEffect(isLandscape) {
        // The isLandscape key runs this once on first composition and again only when the
        // orientation flips, not on every recomposition.
        viewModel.updateBackgroundForOrientation(isLandscape)
    }

    // HomeScreen takes only values and a callback, never the view model, which lets the previews
    // at the end drive it with fixed states; retry maps to fetchTodayPrayerTimes.
    HomeScreen(
        timeTickState = timeTickState,
        prayerInfoState = prayerInfoState,
        prayerTimesState = prayerTimesState,
        uiControlState = uiControlState,
        isLandscape = isLandscape,
        deviceType = deviceType,
        onRetry = {
            viewModel.fetchTodayPrayerTimes()
        }
    )
}

/**
 * Core HomeScreen composable with orientation-adaptive layout.
 *
 * Switches between portrait and landscape layouts based on
 * [isLandscape]. Includes error handling, loading states,
 * and network status indication.
 *
 * @param timeTickState Current time display information
 * @param prayerInfoState Central prayer information display
 * @param prayerTimesState Prayer times, dates and colors
 * @param uiControlState Loading, network and error state
 * @param isLandscape Whether device is in landscape mode
 * @param deviceType Type of the device the screen runs on
 * @param onRetry Callback for error retry action
 */
@Composable
fun HomeScreen(
    timeTickState: TimeTickState,
    prayerInfoState: PrayerInfoState,
    prayerTimesState: PrayerTimesState,
    uiControlState: UiControlState,
    isLandscape: Boolean,
    deviceType: DeviceType,
    onRetry: () -> Unit
) {
    // Drives BackHandler, the Back interception in the key handler, and SettingsSideMenuRoot. It
    // is held with remember, not rememberSaveable, so it resets to closed whenever this composable
    // leaves the composition.
    val isSettingsOpen = remember { mutableStateOf(false) }
    // Starts true on non-TV devices, and only the TV branch of the timeout effect ever sets it
    // false, so on phones and tablets the settings button is always shown. On TV it starts hidden
    // until the first key press.
    val isMenuVisible = remember { mutableStateOf(deviceType != DeviceType.TV) }
    // Used only as a LaunchedEffect key. Each increment cancels the pending delay and starts a new
    // 60-second countdown. For example, a key press 50 seconds into the countdown moves the hide
    // to 60 seconds after that press.
    val menuVisibilityTrigger = remember { mutableIntStateOf(0) }

    // Remembered so the same requester is both attached to the root Box modifier and used in the
    // focus effect.
    val requester =
        remember {
            FocusRequester()
        }

    // Request focus for TV: D-Pad works only if something focusable exists
    LaunchedEffect(deviceType) {
        if (deviceType == DeviceType.TV) {
            // LaunchedEffect runs after the composition is applied, so the focusRequester modifier
            // is already attached when focus is requested.
            requester.requestFocus()
        }
    }

    // Manage menu visibility timeout
    LaunchedEffect(
        deviceType,
        menuVisibilityTrigger.intValue
    ) {
        // isMenuVisible is not a key, so the effect restarts only when the trigger changes. On TV
        // the first run finds the menu hidden and does nothing. A key press sets visible and bumps
        // the trigger together, so the restarted effect sees true.
        if (deviceType == DeviceType.TV && isMenuVisible.value) {
            // Cancelled if the trigger changes or the composable leaves the composition, so only
            // the latest countdown can hide the menu.
            delay(60_000) // 60 seconds timeout
            isMenuVisible.value = false
        }
    }

    // Handle back button to close settings
    BackHandler(
        enabled = isSettingsOpen.value
    ) {
        // Enabled only while settings are open, so at other times Back goes to the next back
        // handler.
        isSettingsOpen.value = false
    }

    val configuration =
        LocalConfiguration.current
    // Both values are in dp and every size below is a fraction of them, so the layout scales with
    // the screen rather than using fixed dimensions.
    val screenWidth = configuration.screenWidthDp
    val screenHeight = configuration.screenHeightDp

    // On the 1920x1080 dp TV preview this gives horizontal 32.64 dp and vertical 16.2 dp, so
    // mediumSpacing is 8.1 dp. On the 768x1024 tablet preview it gives 13.056 dp and 15.36 dp.
    val horizontalPadding = (screenWidth * 0.017f).dp
    val verticalPadding = (screenHeight * 0.015f).dp
    val largeSpacing = verticalPadding
    val mediumSpacing = verticalPadding / 2f
    // Based on the smaller screen side, so the button keeps the same size when rotated. It is 108
    // dp at 1920x1080 and 76.8 dp at 768x1024.
    val buttonSize =
        (min(screenWidth, screenHeight) * 0.10f).dp
    // 576 dp wide on the 1920 dp landscape preview, and 307.2 dp on the 768 dp portrait tablet
    // preview.
    val companyIconSize = if (isLandscape) (screenWidth * 0.30f).dp else (screenWidth * 0.4f).dp

    // No bars are set, so innerPadding carries only the Scaffold's default content insets. These
    // are applied manually to the inner column below.
    Scaffold { innerPadding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .focusRequester(requester) // ensures D-Pad works
                    .focusTarget()
                    .onPreviewKeyEvent {
                        // On TV any key press reveals the menu and restarts its hide timer
                        if (deviceType == DeviceType.TV) {
                            // Runs for both KeyDown and KeyUp, so one press bumps the trigger
                            // twice. Either way the timer restarts from the latest event.
                            isMenuVisible.value = true
                            menuVisibilityTrigger.intValue++
                        }
                        // With focus inside the open menu, Compose takes Back to move focus out and
                        // BackHandler never sees it, so Back closes the menu here first.
                        if (isSettingsOpen.value && it.key == Key.Back) {
                            // Both the down and the up event of Back are consumed while settings
                            // are open, but only KeyUp closes them. The whole press is swallowed,
                            // and the release cannot reach other handlers after the menu has shut.
                            if (it.type == KeyEventType.KeyUp) isSettingsOpen.value = false
                            return@onPreviewKeyEvent true
                        }
                        // Returning false lets every other key continue to the focused child, so
                        // D-Pad navigation still works after the menu is revealed.
                        false
                    }
        ) {
            // While loading, only the spinner is composed; the background, error box and settings
            // menu are all skipped.
            if (uiControlState.isLoading) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(appWhite)
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                }
            } else {
                // Drawn first so every later child of the Box paints over it. Crop fills the
                // screen without distortion, trimming edges when aspect ratios differ.
                Image(
                    painter = painterResource(prayerTimesState.homeBackgroundResId),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                GradientOverlay(
                    isLandscape
                )

                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Sits above the inset-padded content. When it is visible the top inset is
                    // dropped (0.dp below), so content starts right under the banner. Its colours
                    // come from the current prayer note.
                    NoInternetBanner(
                        visible = !uiControlState.isNetworkAvailable,
                        startColor = prayerInfoState.prayerNote.startColor,
                        endColor = prayerInfoState.prayerNote.endColor
                    )

                    val startPadding =
                        innerPadding.calculateStartPadding(
                            LayoutDirection.Ltr
                        )
                    val endPadding =
                        innerPadding.calculateEndPadding(
                            LayoutDirection.Ltr
                        )
                    val bottomPadding =
                        innerPadding.calculateBottomPadding()

                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .padding(
                                    start = startPadding,
                                    top =
                                        if (!uiControlState.isNetworkAvailable) {
                                            0.dp
                                        } else {
                                            innerPadding.calculateTopPadding()
                                        },
                                    end = endPadding,
                                    bottom = bottomPadding
                                ).padding(horizontal = horizontalPadding * 2)
                                .then(
                                    if (deviceType != DeviceType.PHONE) {
                                        // Non-phone devices get an extra bottom margin of twice
                                        // horizontalPadding, for example 65.28 dp on the 1080p TV
                                        // preview.
                                        Modifier.padding(bottom = horizontalPadding * 2)
                                    } else {
                                        Modifier
                                    }
                                )
                    ) {
                        // Only an online, landscape, non-phone device gets 10.dp. For example, an
                        // offline tablet in landscape hits the first branch and gets 0.dp, the
                        // same as every phone and every portrait case.
                        val rowTopPadding =
                            if (!uiControlState.isNetworkAvailable) {
                                0.dp
                            } else if (isLandscape && deviceType == DeviceType.PHONE) {
                                0.dp
                            } else if (isLandscape) {
                                10.dp
                            } else {
                                0.dp
                            }

                        // Settings and Company Icon Row
                        Row(
                            modifier =
                                Modifier.padding(top = rowTopPadding),
                            verticalAlignment =
                                Alignment.CenterVertically,
                            horizontalArrangement =
                                Arrangement.Start
                        ) {
                            // alpha only changes drawing, so the hidden button still takes up its
                            // space in the row and still receives clicks and focus.
                            SettingButton(
                                size = buttonSize,
                                onClick = {
                                    isSettingsOpen.value = true
                                },
                                modifier =
                                    Modifier
                                        .alpha(
                                            if (isMenuVisible.value) 1f else 0f
                                        )
                            )

                            // The weighted spacer takes all leftover row width, pushing the
                            // company icon to the end edge.
                            Spacer(Modifier.weight(1f))
                            // The icon is shown only when the configured location source is
                            // Others; otherwise the row holds just the settings button.
                            if (LocationConfiguration.SELECTED_LOCATION == LocationSource.Others) {
                                CompanyIcon(width = companyIconSize, iconRes = R.drawable.ic_bririnia_logo_black)
                            }
                        }

                        Spacer(Modifier.height(largeSpacing))

                        if (isLandscape) {
                            // weight(1f) gives the landscape layout all the column height left
                            // after the header row and the spacer.
                            LandscapeLayout(
                                timeTickState = timeTickState,
                                prayerInfoState = prayerInfoState,
                                prayerTimesState = prayerTimesState,
                                horizontalSpacing = horizontalPadding,
                                extraSpacing = largeSpacing,
                                verticalSpacing = largeSpacing,
                                modifier = Modifier.weight(1f)
                            )
                        } else {
                            // Fixed spacers are measured first, and the weighted children then
                            // split the remaining height in proportion to their weights. The
                            // weights do not need to sum to 1.
                            Column(
                                modifier =
                                    Modifier
                                        .fillMaxSize()
                                        .padding(
                                            horizontal =
                                                horizontalPadding
                                        ).padding(bottom = largeSpacing)
                            ) {
                                // With the 0.28 time card the total weight is 0.98, so this
                                // section gets 0.18/0.98 ≈ 18.4% of the leftover height. With a
                                // 0.24 wisdom note the total is 0.94 and it gets about 19.1%.
                                PrayerInformation(
                                    modifier = Modifier
                                        .weight(0.18f)
                                        .fillMaxWidth(),
                                    textColor = prayerTimesState.prayerInfoTextColor,
                                    prayerInfo = PrayerInformationData(
                                        currentTime = timeTickState.currentTime,
                                        amPmText = timeTickState.amPmText,
                                        gregorianDate = prayerTimesState.gregorianDate,
                                        hijriDate = prayerTimesState.hijriDate,
                                        sunriseTime = prayerTimesState.sunriseTime,
                                        sunsetTime = prayerTimesState.sunsetTime,
                                        isInShurooqWindow = prayerTimesState.isInShurooqWindow
                                    )
                                )
                                Spacer(Modifier.height(mediumSpacing))
                                val weight = when {
                                    // The time card always gets 0.28. A note card takes its weight
                                    // from getNoteCardWeight, so the card's share changes with the
                                    // note type.
                                    !prayerInfoState.showPrayerNoteCard -> 0.28f
                                    else -> getNoteCardWeight(prayerInfoState.prayerNote.noteType)
                                }

                                // Exactly one of the note card or the time card is shown, and both
                                // use the weight chosen above.
                                if (prayerInfoState.showPrayerNoteCard) {
                                    PrayerNoteCard(
                                        modifier = Modifier
                                            .weight(weight)
                                            .fillMaxWidth(),
                                        prayerNote = prayerInfoState.prayerNote
                                    )
                                } else {
                                    PrayerTimeCard(
                                        modifier = Modifier
                                            .weight(weight)
                                            .fillMaxWidth(),
                                        prayerTime = prayerInfoState.prayerTime
                                    )
                                }
                                Spacer(Modifier.height(largeSpacing))
                                Column(
                                    modifier = Modifier
                                        .weight(0.52f)
                                        .fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(
                                        mediumSpacing
                                    )
                                ) {
                                    // Each item has weight 1f inside a 0.52-weighted column, so
                                    // the rows share that height equally after the mediumSpacing
                                    // gaps. Passing selectedPrayerColor as both start and end
                                    // gives the selected row a single-colour fill.
                                    prayerTimesState.prayerTimes.forEach { prayerTimeData ->
                                        PrayerItem(
                                            modifier = Modifier.weight(1f),
                                            iconResId = prayerTimeData.iconResId,
                                            title = prayerTimeData.title,
                                            subtitle = prayerTimeData.subtitle,
                                            timeText = prayerTimeData.timeText,
                                            isSelected = prayerTimeData.isSelected,
                                            textColor = prayerTimesState.prayerInfoTextColor,
                                            startColor = prayerTimesState.selectedPrayerColor,
                                            endColor = prayerTimesState.selectedPrayerColor
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Error message display
                uiControlState.errorMessage?.let { eMsg ->
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .align(Alignment.TopCenter)
                                .clip(
                                    RoundedCornerShape(12.dp)
                                ).background(
                                    MaterialTheme.colorScheme.surface.copy(
                                        alpha = 0.95f
                                    )
                                )
                    ) {
                        // Drawn after the main column and aligned to TopCenter, so the error card
                        // overlays the top of the content. It appears only when errorMessage is
                        // non-null and loading has finished.
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                            verticalAlignment =
                                Alignment.CenterVertically
                        ) {
                            Text(
                                text = eMsg,
                                color =
                                    MaterialTheme.colorScheme.error,
                                modifier = Modifier.weight(1f)
                            )
                            // A Spacer with 8 dp padding on all sides measures 16 dp, which is the
                            // gap between the message and the button.
                            Spacer(Modifier.padding(8.dp))
                            // Retry only invokes the callback. Clearing the message or showing the
                            // loader depends on how the caller updates uiControlState.
                            Button(onClick = onRetry) {
                                Text(stringResource(R.string.retry))
                            }
                        }
                    }
                }
                // Composed last in the Box so it draws above everything, including the error card.
                // It stays in the composition and is shown or hidden through isOpen.
                SettingsSideMenuRoot(
                    isOpen = isSettingsOpen.value,
                    onClose = {
                        isSettingsOpen.value = false
                    }
                )
            }
        }
    }
}

/**
 * The when has no else branch, so adding a PrayerNoteType value makes this fail to compile until
 * the new value is given a weight.
 */
private fun getNoteCardWeight(noteType: PrayerNoteType): Float =
    when (noteType) {
        PrayerNoteType.WISDOM_OF_PRAYER -> 0.24f
        PrayerNoteType.PRAYER_ESTABLISHED -> 0.2f
        PrayerNoteType.SHUROOQ_ARRIVED -> 0.2f
    }

/**
 * Feeds fixed preview states into HomeScreen and picks the landscape or portrait prayer-times
 * state to match the orientation flag. The retry callback does nothing here.
 */
@Composable
private fun HomeScreenPreview(
    isLandscape: Boolean,
    deviceType: DeviceType
) {
    val timeState = previewTimeTickState
    val prayerInfoState = previewPrayerInfoState
    val prayerTimesState =
        if (isLandscape) previewPrayerTimesStateLandscape else previewPrayerTimesStatePortrait
    val uiControlState = previewUiControlState
    HomeScreen(
        timeTickState = timeState,
        prayerInfoState = prayerInfoState,
        prayerTimesState = prayerTimesState,
        uiControlState = uiControlState,
        isLandscape = isLandscape,
        deviceType = deviceType,
        onRetry = {}
    )
}

// --- Device Type Previews ---

@LandscapePreviews
@Composable
fun HomeScreen4KPreview() = HomeScreenPreview(true, DeviceType.TV)

/**
 * Renders the TV landscape layout at 1920x1080 dp, the size used in the spacing examples above.
 */
@Preview(
    name = "TV 1080p",
    widthDp = 1920,
    heightDp = 1080,
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun HomeScreen1080pPreview() = HomeScreenPreview(true, DeviceType.TV)

@Preview(
    name = "TV 720p",
    widthDp = 1280,
    heightDp = 720,
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun HomeScreen720pPreview() = HomeScreenPreview(true, DeviceType.TV)

/**
 * The only portrait preview here. Passing TABLET skips the TV focus request and auto-hide, so the
 * settings button is rendered visible.
 */
@Preview(
    name = "Tablet Portrait",
    widthDp = 768,
    heightDp = 1024,
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun TabletPortraitPreview() = HomeScreenPreview(false, DeviceType.TABLET)
