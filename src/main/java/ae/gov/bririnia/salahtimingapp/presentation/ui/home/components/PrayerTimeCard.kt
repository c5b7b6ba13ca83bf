/*
 * Renders one prayer-timing card whose dimensions and font caps all scale from a single size
 * computed from the space the card is given. PrayerTimeCard measures its constraints, derives that
 * size and reads the locale direction once. It then hands both down through PrayerCardContent to
 * the header, the time label, the time row and an optional progress bar. Several sections reverse
 * the layout direction inside them, so the icon and the time sit on the side opposite to the
 * locale's reading direction. All text comes from the PrayerTime passed in, with its card mode
 * choosing between the prayer and iqama times.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.core.utils.LocaleManager
import ae.gov.bririnia.salahtimingapp.presentation.theme.ArabicFontFamily
import ae.gov.bririnia.salahtimingapp.presentation.theme.BrownBackground
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.DeepTeal
import ae.gov.bririnia.salahtimingapp.presentation.theme.LightBrown
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerCardMode
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerTime
import ae.gov.bririnia.salahtimingapp.presentation.utils.removeTextPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Displays a prayer time card with all associated information.
 */
@Composable
fun PrayerTimeCard(
    modifier: Modifier = Modifier,
    prayerTime: PrayerTime,
    onClick: (() -> Unit)? = null
) {
    // The card has no intrinsic size; BoxWithConstraints exposes the parent's max width and height
    // so the scale can follow them. For a 300dp by 200dp slot the scale is (300 + 200 * 3) / 4 =
    // 225dp, and the worked numbers below use that value.
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Base size derived from the available space, weighted towards the height
        val calculatedSize = (maxWidth + maxHeight * 3) / 4
        // Read once here and passed down as a plain Boolean, so every section in this composition
        // flips its direction from the same value.
        val isRTL = LocaleManager.isRTL()

        PrayerCardContent(
            modifier = Modifier
                .fillMaxSize(),
            prayerTime = prayerTime,
            calculatedSize = calculatedSize,
            isRTL = isRTL,
            onClick = onClick
        )
    }
}

/**
 * Main container for the prayer card content.
 */
@Composable
private fun PrayerCardContent(
    modifier: Modifier,
    prayerTime: PrayerTime,
    calculatedSize: Dp,
    isRTL: Boolean,
    onClick: (() -> Unit)?
) {
    // Modifier order matters here. The shadow comes before the clip so it is drawn outside the
    // rounded outline, and the gradient is painted inside the clip. Clickable comes before padding
    // so the touch area spans the whole card rather than the inset content, and it is disabled
    // when onClick is null. The inner padding is 5% of the scale, 11.25dp at 225dp.
    Box(
        modifier = modifier
            .fillMaxSize()
            .shadow(2.dp, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        prayerTime.startColor,
                        prayerTime.endColor
                    )
                )
            )
            .clickable(
                enabled = onClick != null,
                onClick = { onClick?.invoke() }
            )
            .padding(calculatedSize * 0.05f)
    ) {
        // SpaceBetween pins the header to the top and the last child to the bottom and puts spare
        // height between sections, so the fixed spacers below only set minimum gaps.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = if (isRTL) Alignment.Start else Alignment.End
        ) {
            PrayerCardHeader(
                prayerTime = prayerTime,
                calculatedSize = calculatedSize,
                textColor = DarkBrown,
                isRTL = isRTL
            )

            // 1.2% of the scale, 2.7dp at 225dp.
            Spacer(modifier = Modifier.height(calculatedSize * 0.012f))

            PrayerTimeLabels(
                prayerTime = prayerTime,
                calculatedSize = calculatedSize,
                textColor = DarkBrown
            )

            // Half of the previous gap, 1.35dp at 225dp, keeping the label close to the time row
            // beneath it.
            Spacer(modifier = Modifier.height(calculatedSize * 0.012f * 0.5f))

            PrayerTimeValues(
                prayerTime = prayerTime,
                calculatedSize = calculatedSize,
                textColor = DarkBrown,
                isRTL = isRTL
            )

            // 1.6% of the scale, 3.6dp at 225dp, above the progress bar.
            Spacer(modifier = Modifier.height(calculatedSize * 0.032f * 0.5f))

            // The bar is composed only when progress is non-null; without it the time row becomes
            // the last child and SpaceBetween pins it to the bottom.
            prayerTime.progress?.let { progress ->
                PrayerProgressBar(
                    progress = progress,
                    color = prayerTime.progressIndicatorColor,
                    calculatedSize = calculatedSize
                )
            }
        }
    }
}

/**
 * Header section with prayer icon and name.
 */
@Composable
private fun PrayerCardHeader(
    prayerTime: PrayerTime,
    calculatedSize: Dp,
    textColor: Color,
    isRTL: Boolean
) {
    // The direction set here is the opposite of the locale's: Ltr when isRTL is true, Rtl
    // otherwise. Everything inside, including PrayerHeaderInfo, inherits this reversed direction.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (isRTL) LayoutDirection.Ltr else LayoutDirection.Rtl
    ) {
        // Under the reversed direction Arrangement.Start puts the icon where the locale's reading
        // ends, on the left for a right-to-left locale.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PrayerIcon(
                iconRes = prayerTime.iconRes,
                calculatedSize = calculatedSize,
                textColor = textColor
            )

            // The weighted spacer takes all remaining width and pushes the header info to the far
            // edge, however wide its text is.
            Spacer(modifier = Modifier.weight(1f))

            PrayerHeaderInfo(
                prayerTime = prayerTime,
                calculatedSize = calculatedSize,
                textColor = textColor,
                isRTL = isRTL
            )
        }
    }
}

/**
 * Rounded container for the prayer icon.
 */
@Composable
private fun PrayerIcon(
    iconRes: Int,
    calculatedSize: Dp,
    textColor: Color
) {
    // At 20% of the scale the icon box is a 45dp square at 225dp, with 5.85dp inner padding. Clip
    // comes before background so the 40% alpha tint follows the 12dp rounded corners.
    Box(
        modifier = Modifier
            .size(calculatedSize * 0.2f)
            .clip(RoundedCornerShape(12.dp))
            .background(textColor.copy(alpha = 0.4f))
            .padding(calculatedSize * 0.026f),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "Prayer Icon",
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Information section showing prayer details and location.
 */
@Composable
private fun PrayerHeaderInfo(
    prayerTime: PrayerTime,
    calculatedSize: Dp,
    textColor: Color,
    isRTL: Boolean
) {
    // Alignment.End resolves against the reversed direction inherited from PrayerCardHeader, so
    // these texts line up against the card edge opposite the icon.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // maxFontSize reuses the Dp number as an sp value: 0.07 of 225dp gives a 15.75sp cap, with
        // 14sp as the floor.
        ArabicText(
            text = prayerTime.nextLabel,
            autoSize = TextAutoSize.StepBased(
                minFontSize = 14.sp,
                maxFontSize = (calculatedSize * 0.07f).value.sp // Slightly smaller for next label
            ),
            maxLines = 1,
            style = TextStyle(
                color = textColor.copy(alpha = 0.9f), // Different color for next label
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        )

        // Largest text on the card: 0.14 * 1.3 = 0.182 of the scale, a 40.95sp cap at 225dp, with
        // a 20sp floor.
        ArabicText(
            text = prayerTime.prayerName,
            autoSize = TextAutoSize.StepBased(
                minFontSize = 20.sp,
                maxFontSize = ((calculatedSize * 0.14f) * 1.3f).value.sp
            ),
            maxLines = 1,
            style = TextStyle(
                color = textColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )

        // Provides the same reversed direction that PrayerCardHeader already set, since the value
        // depends only on isRTL.
        CompositionLocalProvider(
            LocalLayoutDirection provides if (isRTL) LayoutDirection.Ltr else LayoutDirection.Rtl
        ) {
            // Top padding is 1.5 times 1.2% of the scale, 4.05dp at 225dp, and the text sits
            // 5.85dp from the pin icon.
            Row(
                modifier = Modifier.padding(top = calculatedSize * 0.012f * 1.5f),
                horizontalArrangement = Arrangement.spacedBy(calculatedSize * 0.026f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ArabicText(
                    text = prayerTime.locationText,
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = 14.sp,
                        maxFontSize = (calculatedSize * 0.07f).value.sp
                    ),
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor.copy(alpha = 0.9f),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                )

                // Tinted with DarkBrown directly rather than with textColor, so the pin keeps that
                // colour whatever textColor is passed. It is 9% of the scale, 20.25dp at 225dp.
                Image(
                    painter = painterResource(R.drawable.ic_location),
                    contentDescription = null,
                    modifier = Modifier.size(calculatedSize * 0.09f),
                    colorFilter = ColorFilter.tint(DarkBrown)
                )
            }
        }
    }
}

/**
 * Section showing the time label.
 */
@Composable
private fun PrayerTimeLabels(
    prayerTime: PrayerTime,
    calculatedSize: Dp,
    textColor: Color
) {
    // No direction override or textAlign is applied, so this label's horizontal placement comes
    // from the Column alignment set in PrayerCardContent. removeTextPadding runs before the 2dp
    // bottom padding is added.
    ArabicText(
        text = (prayerTime.timeLabel),
        modifier = Modifier
            .removeTextPadding()
            .padding(bottom = 2.dp),
        autoSize = TextAutoSize.StepBased(
            minFontSize = 14.sp,
            maxFontSize = (calculatedSize * 0.07f).value.sp
        ),
        maxLines = 1,
        style = TextStyle(
            color = textColor.copy(alpha = 0.9f),
            fontWeight = FontWeight.SemiBold
        )
    )
}

/**
 * Section showing the time value and the remaining time.
 */
@Composable
private fun PrayerTimeValues(
    prayerTime: PrayerTime,
    calculatedSize: Dp,
    textColor: Color,
    isRTL: Boolean
) {
    // The card mode picks which am/pm and time-string pair is used. The when has no else branch,
    // so a new PrayerCardMode value makes this expression fail to compile until a branch is added.
    val (ampm, timeText) = when (prayerTime.cardMode) {
        // Uses the iqama fields.
        PrayerCardMode.IqamaCountdown ->
            Pair(prayerTime.iqamaAmpm, prayerTime.iqamaTimeText)

        // Uses the prayer fields.
        PrayerCardMode.PrayerCountdown ->
            Pair(prayerTime.ampm, prayerTime.prayerTimeText)
    }

    CompositionLocalProvider(
        LocalLayoutDirection provides if (isRTL) LayoutDirection.Ltr else LayoutDirection.Rtl
    ) {
        // Both texts take weight 1f, so each gets half of the row width left after the spacer. The
        // time is aligned to End and the remaining text to Start, so the two meet at the centre
        // gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The time always uses FontFamily.Default. Its size is capped at 11% of the scale,
            // 24.75sp at 225dp.
            ArabicText(
                text = timeText,
                modifier = Modifier.weight(1f),
                autoSize = TextAutoSize.StepBased(
                    minFontSize = 14.sp,
                    maxFontSize = (calculatedSize * 0.11f).value.sp
                ),
                maxLines = 1,
                style = TextStyle(
                    color = textColor,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = FontFamily.Default,
                    textAlign = TextAlign.End
                )
            )

            Spacer(modifier = Modifier.width(calculatedSize * 0.012f))

            // remainingText is shown in both card modes.
            ArabicText(
                text = prayerTime.remainingText,
                modifier = Modifier.weight(1f),
                autoSize = TextAutoSize.StepBased(
                    minFontSize = 14.sp,
                    maxFontSize = (calculatedSize * 0.11f).value.sp
                ),
                maxLines = 1,
                style = TextStyle(
                    color = textColor,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = when {
                        // The font family is chosen per string: ArabicFontFamily when
                        // LocaleManager.containsTextCharacters returns true for remainingText,
                        // otherwise the default family used by the time.
                        LocaleManager.containsTextCharacters(prayerTime.remainingText) -> ArabicFontFamily
                        else -> FontFamily.Default
                    },
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}

/**
 * Progress bar showing prayer progress.
 */
@Composable
private fun PrayerProgressBar(
    progress: Float,
    color: Color,
    calculatedSize: Dp
) {
    // The outer box acts as a rounded frame. Its 0.8% padding, 1.8dp at 225dp, insets the
    // indicator, and its corner radius of 3.2% (7.2dp) is larger than the bar's 2.4% (5.4dp).
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(calculatedSize * 0.032f))
            .background(BrownBackground)
            .padding(calculatedSize * 0.008f),
        contentAlignment = Alignment.TopStart
    ) {
        // Progress is clamped, so 1.3 draws a full bar and -0.2 an empty one. The track and
        // background share BrownBackground so the unfilled part merges with the frame, and the
        // empty drawStopIndicator draws no end marker. The bar height is 3% of the scale, 6.75dp
        // at 225dp.
        LinearProgressIndicator(
            progress = { progress.coerceIn(0f, 1f) },
            modifier = Modifier
                .fillMaxWidth()
                .height(calculatedSize * 0.03f)
                .clip(RoundedCornerShape(calculatedSize * 0.024f))
                .background(BrownBackground),
            color = color,
            trackColor = BrownBackground,
            drawStopIndicator = { }
        )
    }
}

/**
 * Preview composable for the PrayerTimeCard.
 */
@Preview(
    name = "Prayer Time Card",
    showBackground = true,
    backgroundColor = 0xFF0A4546
)
/**
 * Preview only: the card sits in a DeepTeal box with 16dp padding, so it is shown against that
 * colour.
 */
@Composable
private fun PrayerTimeCardPreview() {
    Box(
        modifier = Modifier
            .background(DeepTeal)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // iqamaTimeText is empty and cardMode is not passed, so what the time row shows depends on
        // PrayerTime's default mode. A progress of 0.4 fills 40% of the bar.
        PrayerTimeCard(
            prayerTime = PrayerTime(
                iconRes = ae.gov.bririnia.salahtimingapp.R.drawable.ic_fajr,
                nextLabel = "الصلاة القادمة",
                prayerName = "الفجر",
                locationText = "دبي",
                timeLabel = "الوقت",
                iqamaTimeText = "",
                prayerTimeText = "4:54",
                ampm = "ص",
                remainingText = "00:30:55",
                progress = 0.4f,
                startColor = LightBrown,
                endColor = LightBrown,
                progressIndicatorColor = DarkBrown
            )
        )
    }
}
