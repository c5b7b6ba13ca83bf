/*
 * Builds the adhkaar display: a full-size background, two columns of remembrance text whose
 * language flips between Arabic and English every minute, and a settings side menu. AdhkaarScreen
 * owns the shared state, namely the settings-open flag and the showArabic flag. It derives two
 * size values from the screen's dp dimensions and passes them, with those flags, into
 * AdhkaarScreenBoxLambda. LeftAdhkaar and RightAdhkaar take the same size pair and scale every
 * font and gap from it. Text language comes from a context rebuilt for the current locale and
 * provided as LocalContext, so string resources beneath it resolve in that language.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppBlack
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.TealBlue
import ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.components.BulletLayout
import ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.components.TextWithSmallBullets
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Reads orientation from LocalConfiguration, so a rotation recomposes this with the new flag;
 * device type is decided later inside AdhkaarScreen.
 */
@Composable
fun AdhkaarScreenRoot() {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    AdhkaarScreen(isLandscape = isLandscape)
}

@Composable
fun AdhkaarScreen(isLandscape: Boolean) {
    val deviceType = getDeviceType()
    val isPhone = deviceType == DeviceType.PHONE
    // Held with remember, not rememberSaveable, so the menu starts closed each time the screen
    // enters composition.
    val isSettingsOpen = remember { mutableStateOf(false) }
    // Back is intercepted only while the menu is open, so the first press just closes it; when
    // closed, back falls through to other handlers.
    BackHandler(enabled = isSettingsOpen.value) {
        isSettingsOpen.value = false
    }
    // region - Adhkaar Arabic and Translation Switch Logic
    val showArabic = remember { mutableStateOf(true) }
    // Keyed on Unit, so the loop starts once when the screen enters composition and is cancelled
    // at its delay when the screen leaves; it never ends on its own. Each flip re-keys the
    // localized context below.
    LaunchedEffect(Unit) {
        while (true) {
            delay(60_000) // 1 minute
            showArabic.value = !showArabic.value
        }
    }
    // The localized copy is remembered per value of showArabic, so a new configuration context is
    // built only on a flip, not on every recomposition.
    val context = LocalContext.current
    // Create a context with the desired locale
    val localizedContext = remember(showArabic.value) {
        val locale = if (showArabic.value) Locale("ar") else Locale("en")
        // Copies the current configuration so the original is not mutated; only the locale
        // differs, for example showArabic false gives the same configuration with locale en.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.createConfigurationContext(config)
    }
    // endregion


    // region - Settings Button Responsiveness Logic (Choose the smaller of width/height)
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val screenHeight = configuration.screenHeightDp

// Scale button smaller in portrait
    val buttonSize = (minOf(screenWidth, screenHeight) * 0.10f).dp
    // Follows width alone, so it changes with rotation: 960 dp wide gives 384 dp, 540 dp wide
    // gives 216 dp.
    val iconSize = (screenWidth * 0.40f).dp
// endregion

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(AppWhite)
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) { //Background Image
            // Emitted first in the Box, so it sits beneath the text content.
            AdhkaarBackground()
            // Only the text content gets the localized context; the background and the settings
            // menu outside this provider keep the original one.
            CompositionLocalProvider(LocalContext provides localizedContext) {
                AdhkaarScreenBoxLambda(isLandscape, isPhone, buttonSize, iconSize, isSettingsOpen, showArabic)
            }
        }
        // Emitted after the padded Box in the Scaffold content, so it is drawn over the screen and
        // gets no paddingValues; its visibility follows isSettingsOpen.
        SettingsSideMenuRoot(
            isSettingsOpen.value,
            onClose = { isSettingsOpen.value = false })
    }
}


/**
 * Worked example off a phone with buttonSize 54 dp and iconSize 384 dp: avgWidth is their sum, 438
 * dp, half is 219, headingSize = 219 × 0.015 × 1.25 ≈ 4.11 sp, bodyHeadingSize = 219 × 0.021 ×
 * 1.25 ≈ 5.75 sp, dynamicSpacing = 384 × 0.008 × 1.3 ≈ 3.99 dp. The footnote sizes use the same
 * factors as the heading sizes, so they come out equal to them.
 */
@Composable
fun LeftAdhkaar(
    modifier: Modifier = Modifier,
    buttonSize: Dp,
    iconSize: Dp,
    isPhone: Boolean = true,
    isArabic: Boolean
) {
    // This direction applies only inside the CompositionLocalProvider blocks below; the other
    // regions and the Column's End or Start alignment follow the inherited direction.
    val effectiveLayoutDirection = if (isArabic) LayoutDirection.Rtl else LayoutDirection.Ltr
    val effectiveAlignment = if (isArabic) Alignment.End else Alignment.Start
    val portraitScale = if (isPhone) 1.02f else 1.25f
    val landscapeLineSpacing = if (isPhone) 2f else 1.3f
    val dynamicSpacing = iconSize * 0.008f * landscapeLineSpacing
    val avgWidth = buttonSize + iconSize
    val headingSize = ((avgWidth / 2f) * 0.015f * portraitScale).value.sp
    val bodyHeadingSize = ((avgWidth / 2f) * 0.021f * portraitScale).value.sp
    val footnoteHeadingSize = ((avgWidth / 2f) * 0.015f * portraitScale).value.sp
    val footnoteBodySize = ((avgWidth / 2f) * 0.021f * portraitScale).value.sp
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = effectiveAlignment
    ) {
        //region #1 Subheading + Bullets


        val leftAdhkaarHeading1 = listOf<String>(
            stringResource(id = R.string.adhkaar_1_part1),
            stringResource(id = R.string.adhkaar_1_part2),
            stringResource(id = R.string.adhkaar_1_part3)
        )
        // Regions #1 and #2 and the read-each line get the forced direction, so they lay out in
        // the text's own direction whatever the device direction is.
        CompositionLocalProvider(LocalLayoutDirection provides effectiveLayoutDirection) {
            LeftAdhkaarIntro(
                buttonSize, leftAdhkaarHeading1, iconSize,
                isPhone,
                isArabic,
            )
        }
        //endregion

        //region #2 - Large List
        CompositionLocalProvider(LocalLayoutDirection provides effectiveLayoutDirection) {

            LeftAdhkaarVerses(
                dynamicSpacing,
                headingSize,
                bodyHeadingSize,
                buttonSize, iconSize, isPhone, isArabic,
            )
        }
        //endregion

        //region #3 Subheading + Bullets
        TextWithSmallBullets(
            items = listOf(
                stringResource(R.string.adhkaar_2_part1),
                stringResource(R.string.adhkaar_2_part2)
            ),
            buttonSize,
            iconSize,
            isPhone,
            isArabic

        )

        //endregion
        //region #4 Single Text + Highlighted Point
        ArabicText(
            text = stringResource(R.string.adhkaar_after_fajr_maghrib),
            modifier = Modifier,
            autoSize = TextAutoSize.StepBased(footnoteHeadingSize, footnoteBodySize),
            maxLines = 1,
            style = TextStyle(
                color = AppBlack,
                fontWeight = FontWeight.SemiBold,
            )
        )
        // With maxLines = 1, StepBased autosize picks the largest size between headingSize and
        // bodyHeadingSize that fits on one line, as the other single-line texts here do with their
        // own bounds.
        ArabicText(
            text = stringResource(R.string.adhkaar_ayat_kursi),
            modifier = Modifier.padding(vertical = dynamicSpacing),
            autoSize = TextAutoSize.StepBased(headingSize, bodyHeadingSize),
            maxLines = 1,
            style = TextStyle(
                color = TealBlue,
                fontWeight = FontWeight.SemiBold,
            )
        )
        CompositionLocalProvider(LocalLayoutDirection provides effectiveLayoutDirection) {

            // Uses half of dynamicSpacing, for example about 2 dp when dynamicSpacing is about
            // 3.99 dp.
            ArabicText(
                text = stringResource(R.string.adhkaar_read_each),
                modifier = Modifier.padding(vertical = dynamicSpacing / 2),
                autoSize = TextAutoSize.StepBased(headingSize, bodyHeadingSize),
                maxLines = 1,
                style = TextStyle(
                    color = TealBlue,
                    fontWeight = FontWeight.SemiBold,
                )
            )
        }
        //endregion

        //region #5 Subheading + Bullets
        TextWithSmallBullets(
            items = listOf(
                stringResource(R.string.surah_ikhlas),
                stringResource(R.string.surah_falaq),
                stringResource(R.string.surah_nas)
            ),
            buttonSize,
            iconSize,
            isPhone,
            isArabic

        )

        //endregion
        //region #6 - Single Text + Highlighted Point
        ArabicText(
            text = stringResource(R.string.adhkaar_once_except_fajr_maghrib),
            modifier = Modifier,
            autoSize = TextAutoSize.StepBased(footnoteHeadingSize, footnoteBodySize),
            maxLines = 1,
            style = TextStyle(
                color = AppBlack,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start
            )
        )
        //endregion

    }
}

/**
 * Region #1 of the left column: the opening lines as small bullets, sized like region #3.
 */
@Composable
fun LeftAdhkaarIntro(buttonSize: Dp, headings: List<String>, iconSize: Dp, isPhone: Boolean, isArabic: Boolean) {
    // buttonSize goes in as width and iconSize as height, the same pair region #3 passes by
    // position in LeftAdhkaar.
    TextWithSmallBullets(items = headings, width = buttonSize, height = iconSize, isTablet = isPhone, isRtl = isArabic)
}

/**
 * Region #2 of the left column: the three tasbeeh phrases, each said 33 times, then the line that
 * completes the hundred. The phrases have no string resources, so they follow isArabic here.
 */
@Composable
fun LeftAdhkaarVerses(
    dynamicSpacing: Dp,
    headingSize: TextUnit,
    bodyHeadingSize: TextUnit,
    buttonSize: Dp,
    iconSize: Dp,
    isPhone: Boolean,
    isArabic: Boolean
) {
    // Both lists keep the same order, so each index names the same phrase in either language.
    val tasbeehItems = if (isArabic) {
        listOf("سُبْحَانَ اللَّهِ", "الْحَمْدُ لِلَّهِ", "اللَّهُ أَكْبَرُ")
    } else {
        listOf("Subhan Allah", "Alhamdulillah", "Allahu Akbar")
    }
    // Passes the raw Float values of the Dp sizes, so the callee gets plain numbers in dp units.
    LeftAdhkaarFlowRowContent(
        maxHeight = iconSize.value,
        tasbeehItems = tasbeehItems,
        maxWidth = buttonSize.value,
        isLandscape = isPhone,
        isRtl = isArabic
    )
    // dynamicSpacing is likewise passed as a plain Float through .value.
    LeftAdhkaarCompleteText(dynamicSpacing.value, headingSize, bodyHeadingSize)
}

/**
 * Stacks five bullet entries from string resources, resolved in whatever locale LocalContext
 * carries. The gap is iconSize × 0.001 × scale, with scale 2 off phones: 384 dp gives about 0.77
 * dp, while a phone with 160 dp gives 0.16 dp. An iconSize of zero or less falls back to 4 dp.
 */
@Composable
fun RightAdhkaar(
    modifier: Modifier = Modifier, buttonSize: Dp, iconSize: Dp, isPhone: Boolean = true,
    isArabic: Boolean
) {
    val effectiveAlignment = if (isArabic) Alignment.End else Alignment.Start
    val portraitScale = if (isPhone) 1f else 2f
    val dynamicSpacingPx = if (iconSize > 0.dp) iconSize * 0.001f * portraitScale else 4.dp
    val rightAdhkaarList = listOf<String>(
        stringResource(id = R.string.adhkaar_3_part1),
        stringResource(id = R.string.adhkaar_3_part2),
        stringResource(id = R.string.adhkaar_3_part3),
        stringResource(id = R.string.adhkaar_3_part4),
        stringResource(id = R.string.adhkaar_3_part5),
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dynamicSpacingPx),
        horizontalAlignment = effectiveAlignment
    ) {
        // Every entry gets the same size inputs, so all five are sized alike.
        for (adhkaar in rightAdhkaarList) {
            BulletLayout(adhkaar, buttonSize, iconSize, isPhone, isArabic)
        }
    }
}

/**
 * Two full-size layers: the artwork with default Fit scaling, which keeps its aspect ratio, and a
 * shadow overlay that FillBounds stretches over the whole area whatever its aspect ratio.
 */
@Composable
fun AdhkaarBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppWhite),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Actual background image
        Image(
            painter = painterResource(R.drawable.bg_adhkaar),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize()
        )
        // Overlay shadow
        Image(
            painter = painterResource(R.drawable.bg_shadow),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds

        )
    }
}

/**
 * The preview entries differ only in the isLandscape flag; device type still comes from
 * getDeviceType() inside AdhkaarScreen.
 */
@Composable
fun AdhkaarPhonePortraitPreview() {
    AdhkaarScreen(isLandscape = false)
}

@Composable
fun AdhkaarPhoneLandscapePreview() {
    AdhkaarScreen(isLandscape = true)
}


@Composable
fun AdhkaarTabletPortraitPreview() {
    AdhkaarScreen(isLandscape = false)
}

@Composable
fun AdhkaarTabletLandscapePreview() {
    AdhkaarScreen(isLandscape = true)
}

/**
 * Both TV variants pass landscape, so they differ from each other only in the device the preview
 * runs on.
 */
@Composable
fun AdhkaarTv720pPreview() {
    AdhkaarScreen(isLandscape = true)
}

@Composable
fun AdhkaarTv1080pPreview() {
    AdhkaarScreen(isLandscape = true)
}
