/*
 * Renders a home-screen block that stacks a large clock line, the Gregorian date and a lower
 * section with the Hijri date and two sun-time pills, all taken from one PrayerInformationData.
 * PrayerInformation reads its constraints once and derives a single size value. It passes that
 * value down to PrayerInformationContent and ShorooqSunriseTime, so font caps, gaps, corner radii
 * and icon sizes all scale together with the box. The lower section is composed under a flipped
 * layout direction, which changes the horizontal order of the two pills. The text color is passed
 * down too, and default white becomes a softer grey on the date lines.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.core.utils.LocaleManager
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.DeepTeal
import ae.gov.bririnia.salahtimingapp.presentation.theme.Red
import ae.gov.bririnia.salahtimingapp.presentation.theme.WhiteGrey
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerInformationData
import ae.gov.bririnia.salahtimingapp.presentation.utils.DeviceType
import ae.gov.bririnia.salahtimingapp.presentation.utils.GlassCard
import ae.gov.bririnia.salahtimingapp.presentation.utils.getDeviceType
import ae.gov.bririnia.salahtimingapp.presentation.utils.removeTextPadding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Displays prayer time information including:
 * - Current time
 * - Gregorian date
 * - The remaining prayer information below them
 *
 * @param modifier Compose modifier
 * @param textColor The base color for the text elements
 * @param prayerInfo Prayer information data class
 */
@Composable
fun PrayerInformation(
    modifier: Modifier = Modifier,
    textColor: Color = AppWhite,
    prayerInfo: PrayerInformationData
) {

    // isTV only affects the clock line, where the TV device type strips the text's extra padding
    // through removeTextPadding.
    val deviceType = getDeviceType()
    val isTV = deviceType == DeviceType.TV

    // The lower section uses the opposite of the locale's direction
    val layoutDirection =
        if (LocaleManager.isRTL()) LayoutDirection.Ltr else LayoutDirection.Rtl


    // BoxWithConstraints makes maxWidth and maxHeight available during composition, so every
    // derived size is recomputed whenever the incoming constraints change.
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // This weighted average leans on height. For a 400dp by 200dp box it gives (400 + 200 * 3)
        // / 4 = 250dp, which caps the clock font at 60sp and each date at 30sp.
        val calculatedSize = (this.maxWidth + this.maxHeight * 3) / 4

        // SpaceEvenly spreads the clock, the Gregorian date and the lower section with equal gaps
        // across the full box height.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Step-based auto-size lowers the font from 24% of the size value, 60sp for 250,
            // toward a floor of 20sp until the text fits on its single line.
            ArabicText(
                text = prayerInfo.currentTime,
                modifier = Modifier.then(
                    if (isTV) Modifier.removeTextPadding() else Modifier
                ),
                autoSize = TextAutoSize.StepBased(
                    minFontSize = 20.sp,
                    maxFontSize = (calculatedSize.value * 0.24f).sp
                ),
                maxLines = 1,
                style = TextStyle(
                    color = textColor,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = FontFamily.Default,
                    textAlign = TextAlign.Center
                )
            )

            // When the caller keeps the default white, this line and the Hijri date switch to
            // WhiteGrey, which sets them apart from the clock. Any other color is used unchanged.
            ArabicText(
                text = prayerInfo.gregorianDate,
                modifier = Modifier,
                autoSize = TextAutoSize.StepBased(
                    minFontSize = 20.sp,
                    maxFontSize = (calculatedSize.value * 0.12f).sp
                ),
                maxLines = 1,
                style = TextStyle(
                    color = if (textColor == AppWhite) WhiteGrey else textColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            )

            // Only this subtree sees the flipped direction, while the clock and Gregorian date
            // keep the locale's direction. In an RTL locale the pill row is laid out left to
            // right, so the sunrise pill, declared first, sits on the left.
            CompositionLocalProvider(
                LocalLayoutDirection provides layoutDirection
            ) {
                // The raw dp number is passed as a Float, and the children rescale it into both dp
                // and sp.
                PrayerInformationContent(
                    prayerInfo = prayerInfo,
                    textColor = textColor,
                    calculatedSize = calculatedSize.value
                )
            }


        }

    }


}

/**
 * The lower section: the Hijri date above the sunrise and sunset pills. The sunrise pill is
 * highlighted during the shurooq window.
 */
@Composable
private fun PrayerInformationContent(
    prayerInfo: PrayerInformationData,
    textColor: Color,
    calculatedSize: Float
) {
    // The gap between the Hijri date and the pill row is 3% of the size value, for example 7.5dp
    // for 250.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy((calculatedSize * 0.03f).dp)
    ) {
        ArabicText(
            text = prayerInfo.hijriDate,
            autoSize = TextAutoSize.StepBased(
                minFontSize = 20.sp,
                maxFontSize = (calculatedSize * 0.12f).sp
            ),
            maxLines = 1,
            style = TextStyle(
                color = if (textColor == AppWhite) WhiteGrey else textColor,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        )
        // The gap between the pills is 4% of the size value, 10dp for 250. The first child is
        // placed at the start edge of the direction provided above.
        Row(
            horizontalArrangement = Arrangement.spacedBy((calculatedSize * 0.04f).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the sunrise pill receives the shurooq-window flag. The sunset pill keeps the
            // default false, so it always uses the translucent style.
            ShorooqSunriseTime(
                text = prayerInfo.sunriseTime,
                textColor = textColor,
                calculatedSize = calculatedSize,
                isHighlighted = prayerInfo.isInShurooqWindow
            )
            ShorooqSunriseTime(
                text = prayerInfo.sunsetTime,
                textColor = textColor,
                calculatedSize = calculatedSize
            )
        }
    }
}

/**
 * Draws one time pill as a glass card holding an icon and a single-line time. When highlighted, it
 * switches to a solid red fill, the white icon variant and white text.
 */
@Composable
fun ShorooqSunriseTime(
    text: String,
    textColor: Color,
    calculatedSize: Float,
    isHighlighted: Boolean = false
) {
    // A two-stop gradient of the same Red gives a flat fill while still supplying the Brush that
    // GlassCard takes. The unhighlighted brush fades from 20% to 10% white.
    val backgroundColor =
        if (isHighlighted) Brush.verticalGradient(listOf(Red, Red)) else Brush.linearGradient(
            listOf(
                AppWhite.copy(0.2f),
                AppWhite.copy(0.1f)
            )
        )
    // The corner radius is 7% and the inner padding 2% of the size value, so a value of 250 gives
    // 17.5dp and 5dp.
    GlassCard(
        cornerRadius = (calculatedSize * 0.07).dp,
        padding = (calculatedSize * 0.02).dp,
        backgroundBrush = backgroundColor
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = (calculatedSize * 0.02).dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon box is 12% of the size value. Its end padding is applied inside that box,
            // so the drawn icon is narrower than 12%.
            Image(
                painter = painterResource(id = if (isHighlighted) R.drawable.ic_sabha_white else R.drawable.ic_sabha),
                contentDescription = "Fajr",
                modifier = Modifier
                    .size((0.12 * calculatedSize).dp)
                    .padding(end = (calculatedSize * 0.02).dp)
            )
            // The time text shrinks from 10% of the size value toward an 18sp floor. Highlighted
            // pills always use white text, and otherwise the caller's color is used as given.
            ArabicText(
                text = text,
                modifier = Modifier
                    .removeTextPadding()
                    .padding(bottom = 4.dp),
                autoSize = TextAutoSize.StepBased(
                    minFontSize = 18.sp,
                    maxFontSize = (0.1 * calculatedSize).sp
                ),
                maxLines = 1,
                style = TextStyle(
                    color = if (isHighlighted) AppWhite else if (textColor == AppWhite) AppWhite else textColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Renders the block on a full-size DeepTeal background with 16dp padding and fixed sample strings.
 */
@Preview
@Composable
private fun PrayerInformationPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DeepTeal)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        PrayerInformation(
            prayerInfo = PrayerInformationData(
                currentTime = "04:24:29",
                amPmText = "ص",
                gregorianDate = "الإثنين، 27 سبتمبر 2025",
                hijriDate = "10 ربيع الآخر 1447",
                sunriseTime = "6:17",
                sunsetTime = "5:52"
            )
        )
    }
}
