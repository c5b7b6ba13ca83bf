/*
 * Builds one bullet entry as a Row of icon and auto-sized text, with the icon before the text in
 * left-to-right mode and after it in right-to-left mode, and every dimension derived from the
 * half-sum of size and spacing.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppBlack
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Composable that renders a bullet point line with icon + text.
 */
@Composable
fun BulletLayout(
    text: String,
    size: Dp,
    spacing: Dp,
    compact: Boolean = true,
    isRtl: Boolean,
) {
    // Vertical padding applies only when compact is false, e.g. size 600.dp gives 1.8.dp.
    Row(
        modifier = Modifier
            .padding(vertical = if (compact) 0.dp else size * 0.003f)
            .fillMaxWidth(),
        horizontalArrangement = if (isRtl) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textAlign = if (isRtl) TextAlign.End else TextAlign.Start

        // Scales both font bounds, so the non-compact layout gets text about 22% larger at the
        // same reference length.
        val fontScale = if (compact) 1.02f else 1.25f

        // The reference length is (size + spacing) / 2, e.g. 600.dp and 400.dp give 500.dp and a
        // 17.5.dp icon.
        val bulletIconSize = (size + spacing) / 2 * 0.035f
        // Padding comes after size, so it insets the icon inside its box: 5.dp per side leaves
        // 7.5.dp drawn in that example.
        val bulletIconPadding = (size + spacing) / 2 * 0.01f

        // Mirrored at the Row's end for RTL; Top alignment overrides the Row's vertical centering
        // so the icon meets the first text line.
        if (!isRtl) {
            Image(
                painter = painterResource(R.drawable.ic_bullet),
                contentDescription = "Bullet",
                modifier = Modifier
                    .size(bulletIconSize)
                    .padding(bulletIconPadding)
                    .align(Alignment.Top)
            )
        }

        // Weight 1f gives the text the width left after the icon; the font bounds reuse the Dp
        // number as sp, e.g. 500.dp compact gives 7.65sp to 10.71sp.
        ArabicText(
            text = text,
            modifier = Modifier.weight(1f),
            autoSize = TextAutoSize.StepBased(
                minFontSize = ((size + spacing) / 2 * 0.015f * fontScale).value.sp,
                maxFontSize = ((size + spacing) / 2 * 0.021f * fontScale).value.sp
            ),
            style = TextStyle(
                color = AppBlack,
                fontWeight = FontWeight.SemiBold,
                textAlign = textAlign,
                lineHeight = 1.5.em,
                platformStyle = PlatformTextStyle(includeFontPadding = true)
            )
        )

        if (isRtl) {
            Image(
                painter = painterResource(R.drawable.ic_bullet),
                contentDescription = "Bullet",
                modifier = Modifier
                    .size(bulletIconSize)
                    .padding(bulletIconPadding)
                    .align(Alignment.Top)
            )
        }
    }
}
