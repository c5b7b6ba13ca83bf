/*
 * Renders one adhkaar row with the dhikr text on the left and, beside it, a teal rounded pill
 * showing the count followed by the localized "times" word. Every size in the row (the font range,
 * the paddings, the gap and the corner) is scaled from cardSize and cardRadius, so the row grows
 * and shrinks with the card that hosts it. Both texts use the same autosize range and alignment,
 * so they step through the same sizes.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppBlack
import ae.gov.bririnia.salahtimingapp.presentation.theme.TealBlue
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

@Composable
fun DikharCount(
    count: String,
    text: String,
    cardSize: Dp,
    cardRadius: Dp,
    isPhone: Boolean = true,
    isArabic: Boolean
) {
    // End and Start follow the current layout direction, so Arabic text sits at the trailing edge.
    val alignment = if (isArabic) TextAlign.End else TextAlign.Start

    // Gives tablets a larger font range than phones; the other dimensions are not affected.
    val subScale = if (isPhone) 1.02f else 1.25f

    // The font range comes from half of cardSize plus cardRadius. For example, 300dp and 20dp give
    // 160, so on a phone the range is 160×0.015×1.02 ≈ 2.45sp to 160×0.019×1.02 ≈ 3.10sp.
    val avg = cardSize + cardRadius
    // The computed Dp's number is used directly as an sp value, so the result is not converted
    // between units.
    val minTextSize = ((avg / 2f) * 0.015f * subScale).value.sp
    val maxTextSize = ((avg / 2f) * 0.019f * subScale).value.sp

    // Every spacing value is a fraction of cardSize except the pill's vertical padding, which
    // scales with cardRadius.
    val rowHorizontalPadding = cardSize * 0.002f
    val timesHorizontalPadding = cardSize * 0.012f
    val timesVerticalPadding = cardRadius * 0.006f
    val timesCorner = cardSize * 0.018f
    val spaceBetween = cardSize * 0.007f

    Row(
        modifier = Modifier.padding(horizontal = rowHorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(spaceBetween),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // maxLines = 1 makes StepBased shrink the font toward minTextSize instead of wrapping the
        // text.
        ArabicText(
            text = text,
            autoSize = TextAutoSize.StepBased(minTextSize, maxTextSize),
            maxLines = 1,
            style = TextStyle(
                color = AppBlack,
                fontWeight = FontWeight.SemiBold,
                textAlign = alignment
            )
        )
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(timesCorner))
                .background(TealBlue)
                .padding(
                    horizontal = timesHorizontalPadding,
                    vertical = timesVerticalPadding
                ),
            contentAlignment = Alignment.Center
        ) {
            // The count and the resource string are joined with a space, so the order stays the
            // same whatever the locale.
            ArabicText(
                text = "$count ${stringResource(id = R.string.times)}",
                autoSize = TextAutoSize.StepBased(minTextSize, maxTextSize),
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = alignment
                )
            )
        }
    }
}
