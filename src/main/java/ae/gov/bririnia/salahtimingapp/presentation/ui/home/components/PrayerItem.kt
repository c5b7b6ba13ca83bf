/*
 * Draws one prayer-time row whose height, paddings, icon size and font ceilings are all scaled
 * from the width it is given. PrayerItem reads its constraints, works out a row height and two
 * paddings, and wraps the content in a background. The selected row gets a rounded vertical
 * gradient and other rows get a frosted card. PrayerItemContent turns the same height into icon
 * and text sizes and lays out icon, titles and time in one Row, passing its RowScope to the titles
 * so they can take the spare width. Previews at the end show the item on a teal backdrop for
 * several device shapes.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.appWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.deepTeal
import ae.gov.bririnia.salahtimingapp.presentation.theme.red
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import ae.gov.bririnia.salahtimingapp.presentation.utils.removeTextPadding

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Public entry point. The caller supplies text and icon; a null textColor falls back to appWhite,
 * and startColor/endColor only matter when isSelected is true.
 */
@Composable
fun PrayerItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int,
    title: String,               // Arabic prayer name
    subtitle: String,            // "قادم" below selected title
    timeText: String,
    isSelected: Boolean = false,
    textColor: Color?,
    startColor: Color = red,
    endColor: Color = red
) {
    // BoxWithConstraints exposes maxWidth and maxHeight so every size below follows the space the
    // parent offers, not fixed values.
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false
    ) {
        val heightFactor = 0.11f
        // Height is 11% of the width, raised to at least 60dp and then capped by maxHeight, so the
        // cap wins when the parent is shorter than 60dp. Example: 1000dp wide gives 110dp, and
        // 400dp wide gives 44dp, which is raised to 60dp.
        val itemHeight = (maxWidth * heightFactor)
            .coerceAtLeast(60.dp)
            .coerceAtMost(maxHeight)

        // For itemHeight 110dp this is 15.4dp, and for 60dp it is 8.4dp, raised to 10dp.
        val horizontalPadding = (itemHeight * 0.14f).coerceIn(10.dp, 20.dp)
        // For 110dp this is 6.6dp, and for 60dp it is 3.6dp, raised to 4dp.
        val verticalPadding = (itemHeight * 0.06f).coerceIn(4.dp, 8.dp)
        PrayerItemBackground(
            isSelected = isSelected,
            startColor = startColor,
            endColor = endColor,
            horizontalPadding = horizontalPadding
        ) {
            PrayerItemContent(
                iconResId = iconResId,
                title = title,
                subtitle = subtitle,
                timeText = timeText,
                isSelected = isSelected,
                textColor = textColor ?: appWhite,
                itemHeight = itemHeight,
                horizontalPadding = horizontalPadding,
                verticalPadding = verticalPadding
            )
        }
    }
}

@Composable
private fun PrayerItemBackground(
    isSelected: Boolean,
    startColor: Color,
    endColor: Color,
    horizontalPadding: Dp,
    content: @Composable () -> Unit
) {
    // The selected row fills its space, is clipped to 16dp corners and painted with a vertical
    // gradient from startColor at the top to endColor at the bottom. With both defaults red, it
    // comes out a flat red.
    if (isSelected) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp))
                .background(
                    Brush.verticalGradient(
                        colors = listOf(startColor, endColor)
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    } else {
        // Unselected rows go into FrostedGlassCard with square corners and white at 30% alpha, and
        // receive the same content lambda.
        FrostedGlassCard(
            modifier = Modifier.fillMaxSize(),
            cornerRadius = 0.dp,
            backgroundColor = Color.White.copy(alpha = 0.3f),
            content = content
        )
    }
}

@Composable
private fun PrayerItemContent(
    iconResId: Int,
    title: String,
    subtitle: String,
    timeText: String,
    isSelected: Boolean,
    textColor: Color,
    itemHeight: Dp,
    horizontalPadding: Dp,
    verticalPadding: Dp
) {
    // Icon size has a 60dp floor but no ceiling. At itemHeight 110dp it is 88dp, and at 60dp it is
    // 48dp, raised to 60dp.
    val iconSize = (itemHeight * 0.80f).coerceAtLeast(60.dp)
    // For 110dp this is 37.4dp, cut to 36dp, and for 60dp it is 20.4dp.
    val spaceBetweenIconAndText = (itemHeight * 0.34f).coerceIn(16.dp, 36.dp)
    val iconCornerRadius = (itemHeight * 0.2f).coerceIn(12.dp, 26.dp)
    // For 110dp the inner padding is 9.9dp, and for 60dp it is 5.4dp, raised to 8dp.
    val iconInnerPadding = (itemHeight * 0.09f).coerceIn(8.dp, 16.dp)

    // These read the raw dp number as an sp value and serve only as ceilings for the step-based
    // auto-size. For 110dp the title gets 60.5sp, the subtitle 39.6sp and the time 63.8sp; for
    // 60dp they get 33sp, 21.6sp and 34.8sp.
    val titleFontMaxSp = (itemHeight.value * 0.55f).coerceIn(26f, 80f).sp
    val subtitleFontMaxSp = (itemHeight.value * 0.36f).coerceIn(18f, 46f).sp
    val timeFontMaxSp = (itemHeight.value * 0.58f).coerceIn(26f, 85f).sp

    // On the selected row, icon, title and time are forced to appWhite whatever textColor was
    // passed.
    val contentColor = if (isSelected) appWhite else textColor

    // The Row has a fixed height of itemHeight, and spacedBy puts the same gap between icon,
    // titles and time.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spaceBetweenIconAndText)
    ) {
        PrayerIcon(
            iconResId = iconResId,
            iconSize = iconSize,
            cornerRadius = iconCornerRadius,
            innerPadding = iconInnerPadding,
            tint = contentColor,
            horizontalPadding = horizontalPadding,
            verticalPadding = verticalPadding
        )

        // Passing this RowScope lets PrayerTitles call weight, which is only available inside a
        // Row scope.
        PrayerTitles(
            rowScope = this,
            title = title,
            subtitle = subtitle,
            isSelected = isSelected,
            titleMaxSp = titleFontMaxSp,
            subtitleMaxSp = subtitleFontMaxSp,
            textColor = contentColor
        )

        PrayerTime(
            timeText = timeText,
            timeFontMaxSp = timeFontMaxSp,
            textColor = contentColor,
            horizontalPadding = horizontalPadding
        )
    }
}

@Composable
private fun PrayerIcon(
    @DrawableRes iconResId: Int,
    iconSize: Dp,
    cornerRadius: Dp,
    innerPadding: Dp,
    tint: Color,
    horizontalPadding: Dp,
    verticalPadding: Dp
) {
    // Modifier order matters here. The outer paddings sit outside the sized box, clip and tint
    // apply to the iconSize square, and innerPadding shrinks the image inside it. An 88dp box with
    // 9.9dp padding leaves about 68.2dp for the image.
    Box(
        modifier = Modifier
            .padding(start = horizontalPadding)
            .padding(vertical = verticalPadding)
            .size(iconSize)
            .clip(RoundedCornerShape(cornerRadius))
            .background(appWhite.copy(alpha = 0.20f))
            .padding(innerPadding),
        contentAlignment = Alignment.Center
    ) {
        // ColorFilter.tint redraws the drawable in the content color, so the icon matches the text
        // on both selected and unselected rows.
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = "Prayer Icon",
            modifier = Modifier.fillMaxSize(),
            colorFilter = ColorFilter.tint(tint)
        )
    }
}

@Composable
private fun PrayerTitles(
    rowScope: RowScope,
    title: String,
    subtitle: String,
    isSelected: Boolean,
    titleMaxSp: androidx.compose.ui.unit.TextUnit,
    subtitleMaxSp: androidx.compose.ui.unit.TextUnit,
    textColor: Color
) {
    with(rowScope) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            ArabicText(
                text = title,
                modifier = Modifier.removeTextPadding(),
                autoSize = TextAutoSize.StepBased(maxFontSize = titleMaxSp),
                maxLines = 1,
                style = TextStyle(
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
            )

            // The subtitle shows only on the selected row and only when it has visible text. It
            // always uses appWhite.
            if (isSelected && subtitle.isNotBlank()) {
                ArabicText(
                    text = subtitle,
                    modifier = Modifier.padding(top = 3.dp),
                    autoSize = TextAutoSize.StepBased(maxFontSize = subtitleMaxSp),
                    maxLines = 1,
                    style = TextStyle(
                        color = appWhite,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    )
                )
            }
        }
    }
}

@Composable
private fun PrayerTime(
    timeText: String,
    timeFontMaxSp: androidx.compose.ui.unit.TextUnit,
    textColor: Color,
    horizontalPadding: Dp
) {
    // Forcing Rtl here makes start padding fall on the right edge and TextAlign.End on the left
    // edge, whatever direction the rest of the row uses.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        ArabicText(
            text = timeText,
            modifier = Modifier
                .removeTextPadding()
                .padding(start = horizontalPadding),
            autoSize = TextAutoSize.StepBased(maxFontSize = timeFontMaxSp),
            maxLines = 1,
            style = TextStyle(
                color = textColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End
            )
        )
    }
}

/* ---------------- Previews ---------------- */

@Composable
private fun PrayerItemPreviewContent(isSelected: Boolean = false) {
    // A deepTeal backdrop with 16dp padding stands in for the screen, so the white and translucent
    // colors are visible.
    Box(
        modifier = Modifier
            .background(deepTeal)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Sample Arabic values fill in every parameter except the colors, which keep their red
        // defaults.
        PrayerItem(
            iconResId = R.drawable.ic_fajr,
            title = "الفجر",
            subtitle = "قادم بعد قليل",
            timeText = "4:54 صباحًا",
            isSelected = isSelected,
            textColor = appWhite
        )
    }
}

/**
 * Only the TV previews show the selected state; the phone and tablet previews show the default
 * unselected row at their given sizes.
 */
@Preview(name = "Prayer Item • TV", device = Devices.TV_1080p, uiMode = Configuration.UI_MODE_TYPE_TELEVISION, locale = "ar", showBackground = true)
@Composable
private fun PrayerItemTvPreview() = PrayerItemPreviewContent(false)

@Preview(name = "Prayer Item • TV (Selected)", device = Devices.TV_1080p, uiMode = Configuration.UI_MODE_TYPE_TELEVISION, locale = "ar", showBackground = true)
@Composable
private fun PrayerItemTvSelectedPreview() = PrayerItemPreviewContent(true)

@Preview(name = "Prayer Item • Phone Landscape", device = Devices.PIXEL_7, widthDp = 900, heightDp = 411, locale = "ar", showBackground = true)
@Composable
private fun PrayerItemPhoneLandscapePreview() = PrayerItemPreviewContent()

@Preview(name = "Prayer Item • Tablet Portrait", device = Devices.TABLET, widthDp = 800, heightDp = 1280, locale = "ar", showBackground = true)
@Composable
private fun PrayerItemTabletPortraitPreview() = PrayerItemPreviewContent()

@Preview(name = "Prayer Item • Tablet Landscape", device = Devices.TABLET, widthDp = 1280, heightDp = 800, locale = "ar", showBackground = true)
@Composable
private fun PrayerItemTabletLandscapePreview() = PrayerItemPreviewContent()
