/*
 * Runs the splash flow: SplashScreenRoot reads saved settings and the emirate list from
 * SettingsViewModel, then passes a first-launch flag, a preselected city and the list's loading
 * and error state into SplashScreen. SplashScreen does nothing while the flag is null. When it is
 * false, it waits one second and navigates home. When it is true, it shows the logo for three
 * seconds, shrinks and lifts it, then reveals SplashScreenCardContent for choosing an emirate and
 * city. Choosing a city hands it to completeSplashSetupWithCity with a callback that navigates
 * home.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.core.config.LocationConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.LocationSource
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.Emirate
import ae.gov.bririnia.salahtimingapp.presentation.theme.appWhite
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.SettingsViewModel
import ae.gov.bririnia.salahtimingapp.presentation.utils.getResponsiveValues

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import kotlinx.coroutines.delay

/**
 * Connects the ViewModel to the stateless SplashScreen and decides which launch path applies.
 */
@Composable
fun SplashScreenRoot(
    model: SettingsViewModel = hiltViewModel(),
     onNavigateToHome: () -> Unit = {}

) {

    // Null means the settings have not been read yet. SplashScreen starts no timer until this
    // becomes true or false, so nothing navigates before the decision is made.
    val isFirstTimeLaunch = remember { mutableStateOf<Boolean?>(null) }
    // Stays null on the first-launch path, so the card opens with no city preselected.
    val selectedCity = remember { mutableStateOf<City?>(null) }
    val emirates by model.emirates.collectAsState()
    val isLoading by model.isLoadingEmirates.collectAsState()
    val error by model.emiratesError.collectAsState()

    // 起動時ロジック: LaunchedEffectで設定を非同期に読み込む
    LaunchedEffect(Unit) {
        // This effect is keyed on Unit, so it runs once when the root enters composition, not on
        // every recomposition.
        val settings = model.getCurrentSettings()

        // SELECTED_LOCATIONがOthersでない場合は、常にfalseとして扱う
        isFirstTimeLaunch.value = if (LocationConfiguration.SELECTED_LOCATION != LocationSource.Others) {
            // Any location source other than Others skips setup entirely, whatever the stored flag
            // says.
            false
        } else {
            settings.isFirstTimeLaunch
        }

        // isFirstTimeLaunchがfalseの場合のみ、selectedCityを設定
        if (isFirstTimeLaunch.value == false) {
            selectedCity.value = settings.city
        }
        // Called on both paths, so the list is requested even when the screen will navigate home
        // after one second.
        model.loadEmirates()

    }
    SplashScreen(
        isFirstTimeLaunch = isFirstTimeLaunch.value,
        initialCity = selectedCity.value,
        emirates = emirates,
        isLoading = isLoading,
        error = error,
        onCitySelected = {
                city -> model.completeSplashSetupWithCity(city) {
            // Navigation happens only if completeSplashSetupWithCity invokes this callback.
            onNavigateToHome()
        }
        },
        onNavigateToHome = onNavigateToHome
    )
}
/**
 * Holds only UI state, and every decision arrives through its parameters. This lets the previews
 * drive it with fixed values.
 */
@Composable
fun SplashScreen(
    isFirstTimeLaunch: Boolean?,

    initialCity: City?,
    emirates: List<Emirate>, // Emirates together with their cities
    isLoading: Boolean,
    error: String?,
    onCitySelected: (City) -> Unit = {},
    onNavigateToHome: () -> Unit = {}
) {
    val responsiveValues = getResponsiveValues()
    val isInPreview = LocalInspectionMode.current

    // These two flags are set 400 ms apart. startShrink starts the logo animations, and showCard
    // rearranges the column and reveals the card.
    var startShrink by remember { mutableStateOf(false) }
    var showCard by remember { mutableStateOf(false) }
    // These are kept as MutableState objects so the card content can write the user's choice back
    // into them. The delegated vars below are used for reads and writes inside this composable.
    val selectedEmirateState = remember { mutableStateOf<Emirate?>(null) }
    val selectedCityState = remember { mutableStateOf<City?>(null) }
    var selectedEmirate by selectedEmirateState
    var selectedCity by selectedCityState

    // 🔄 initialCityとemirates（Emirates + Cities）を監視して、初期値を設定
    LaunchedEffect(initialCity, emirates) {
        // The effect is keyed on both values, so it reruns when emirates arrive after initialCity.
        // For example, if initialCity has id 3, the emirate whose cities include id 3 is selected.
        // If no emirate contains that id, the city is set but the emirate stays null.
        if (initialCity != null && emirates.isNotEmpty()) {
            selectedCity = initialCity
            // initialCityが属するエミレートを見つけて設定
            selectedEmirate = emirates.firstOrNull { emirate ->
                emirate.cities.any { city -> city.id == initialCity.id }
            }
        }
    }

    LaunchedEffect(isFirstTimeLaunch) {
        // The effect restarts whenever the flag changes, so the transition from null to a value
        // starts exactly one timeline.
        if (isFirstTimeLaunch == null) return@LaunchedEffect

        // Preview rendering skips the delays and navigation. A first launch jumps straight to the
        // card layout, and a later launch shows only the logo.
        if (isInPreview) {
            // Previewモード: 即座に状態を設定
            if (isFirstTimeLaunch) {
                startShrink = true
                showCard = true
            }
            return@LaunchedEffect
        }

        if (!isFirstTimeLaunch) {
            // 2回目起動: 1秒待機してホームに遷移
            delay(1000L)
            onNavigateToHome()
            return@LaunchedEffect
        }

        // isFirstTimeLaunchがtrueの場合のみカードを表示
        delay(3000) // スプラッシュを見せる時間
        startShrink = true
        delay(400)
        showCard = true
        // 地域選択時はHomeに遷移せず、カードを表示
        // ユーザーがcompleteSplashSetupWithCityを実行してからHomeに遷移
    }

    // Scales from 1.0 to 0.70 over 500 ms. Applied to either the logo or the Welcome text.
    val logoScale by animateFloatAsState(
        targetValue = if (startShrink) 0.70f else 1.0f,
        animationSpec = tween(500, easing = FastOutSlowInEasing),
        label = "logoScale"
    )

    // Lifts the logo 100 dp during the same 500 ms, making room for the card below it.
    val logoOffsetY by animateDpAsState(
        targetValue = if (startShrink) (-100).dp else 0.dp,
        animationSpec = tween(500, easing = FastOutSlowInEasing),
        label = "logoOffsetY"
    )

    // Card expansion and header focus flags are remembered here and passed in as expanded,
    // expandedCity, isHeaderFocused and isCityHeaderFocused. They therefore live in this
    // composable's scope rather than inside the animated card.
    val cardState1 = remember { mutableStateOf(false) }
    val cardState2 = remember { mutableStateOf(false) }
    val cardState3 = remember { mutableStateOf(false) }
    val cardState4 = remember { mutableStateOf(false) }
    Box {
        Image(
            painter = painterResource(R.drawable.bg_splash),
            contentDescription = "Splash Background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Content is centred while only the logo shows, and is pushed to the top once the card
        // appears.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(responsiveValues.screenPadding),
            verticalArrangement = if (showCard) Arrangement.Top else Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacer has zero height until the card shows. After that it adds one
            // screen-padding gap above the logo.
            Spacer(Modifier.height(if (showCard) responsiveValues.screenPadding else 0.dp))
            //SELECTED_LOCATION で ロゴ＆ウェルカム を切り替え
            if (LocationConfiguration.SELECTED_LOCATION == LocationSource.Others) {
                Image(
                    painter = painterResource(R.drawable.bririnia_logo),
                    contentDescription = "BRIRINIA Logo",
                    modifier = Modifier
                        .width(responsiveValues.logoSize)
                        .scale(logoScale)
                        .offset(y = logoOffsetY)
                )
            } else {
                Text(
                    text = "Welcome",
                    modifier = Modifier
                        .scale(logoScale)
                        .offset(y = logoOffsetY),
                    color = appWhite,
                    fontSize = (responsiveValues.titleFontSize.value * 3).sp,
                    fontWeight = FontWeight.Light,
                    letterSpacing = 3.sp,
                )
            }
            // The card fades in over 300 ms while sliding up from one sixth of its height. A 600
            // px tall card starts 100 px lower.
            AnimatedVisibility(
                visible = showCard,
                enter = fadeIn(
                    animationSpec = tween(
                        300,
                        easing = EaseInOut
                    )
                ) + slideInVertically(
                    animationSpec = tween(
                        350,
                        easing = FastOutSlowInEasing
                    ),
                    initialOffsetY = { it / 6 }),
                exit = fadeOut() + slideOutVertically()
            ) {
                // onDone forwards the chosen city to onCitySelected. The selected emirate and city
                // states are shared, so the card sees the preselection made by the effect above.
                SplashScreenCardContent(
                    responsiveValues = responsiveValues,
                    selectedEmirate = selectedEmirateState,
                    expanded = cardState1,
                    expandedCity = cardState2,
                    isLoadingEmirates = isLoading,
                    emiratesError = error,
                    onDone = onCitySelected,
                    isHeaderFocused = cardState3,
                    emirates = emirates,
                    selectedCity = selectedCityState,
                    isCityHeaderFocused = cardState4
                )
            }
        }
    }
}

/**
 * The first launch in inspection mode shows the card at once, preselecting Dubai from the three
 * sample cities.
 */
@Preview(
    name = "Tablet First Launch - All Dubai Cities",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    showSystemUi = false
)
@Composable
fun TabletFirstLaunchPreview() {
    // デモ用: ドバイの都市をすべて表示
    SplashScreen(
        isFirstTimeLaunch = true,
        initialCity = City.DUBAI_CITY,
        emirates = listOf(
            Emirate(
                id = 2,
                countryId = 224,
                name = "دبي",
                cities = listOf(
                    City.DUBAI_CITY, // ドバイ市
                    City.DUBAI_CITY.copy(id = 2, name = "أرياف دبي"), // ドバイ郊外
                    City.DUBAI_CITY.copy(id = 3, name = "حتا") // ハッタ市
                )
            )
        ),
        isLoading = false,
        error = null,
        onCitySelected = {},
        onNavigateToHome = {}
    )
}

@Preview(
    name = "Tablet Subsequent Launch - 1s Wait",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    showSystemUi = false
)
@Composable
fun TabletSubsequentLaunchPreview() {
    // With the flag false in inspection mode, the effect returns early, so this shows the logo
    // alone and never calls onNavigateToHome.
    SplashScreen(
        isFirstTimeLaunch = false,
        initialCity = City.DUBAI_CITY,
        emirates = emptyList(),
        isLoading = false,
        error = null,
        onCitySelected = {},
        onNavigateToHome = {}
    )
}

@Preview(
    name = "TV First Launch - 1920x1080",
    device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=240",
    showBackground = true,
    showSystemUi = false
)
@Composable
fun TVFirstLaunchPreview() {
    // Same first-launch data as the tablet preview, rendered at a 1920 by 1080 dp TV size.
    SplashScreen(
        isFirstTimeLaunch = true,
        initialCity = City.DUBAI_CITY,
        emirates = listOf(
            Emirate(
                id = 2,
                countryId = 224,
                name = "دبي",
                cities = listOf(
                    City.DUBAI_CITY, // ドバイ市
                    City.DUBAI_CITY.copy(id = 2, name = "أرياف دبي"), // ドバイ郊外
                    City.DUBAI_CITY.copy(id = 3, name = "حتا") // ハッタ市
                )
            )
        ),
        isLoading = false,
        error = null,
        onCitySelected = {},
        onNavigateToHome = {}
    )
}

@Preview(
    name = "TV Subsequent Launch - 1920x1080",
    device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=240",
    showBackground = true,
    showSystemUi = false
)
@Composable
fun TVSubsequentLaunchPreview() {
    // TV-size version of the later-launch path: logo only, with an empty emirate list, so no
    // preselection effect runs.
    SplashScreen(
        isFirstTimeLaunch = false,
        initialCity = City.DUBAI_CITY,
        emirates = emptyList(),
        isLoading = false,
        error = null,
        onCitySelected = {},
        onNavigateToHome = {}
    )
}
