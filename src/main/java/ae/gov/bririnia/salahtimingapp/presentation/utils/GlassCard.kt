/*
 * Draws a rounded, translucent card around any composable content, plus a preview that shows it
 * over a brown gradient. GlassCard applies the caller's modifier first, then clipping, a gradient
 * fill, a border and inner padding, and places the content at the top-start of a Box.
 */
package ae.gov.bririnia.salahtimingapp.presentation.utils

import ae.gov.bririnia.salahtimingapp.presentation.theme.appWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.darkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.lightBrown
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * By default a white gradient fades from 20% to 10% alpha under a 30% alpha white border, so the
 * card tints whatever lies behind it.
 */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    padding: Dp = 16.dp,
    cornerRadius: Dp = 16.dp,
    borderColor: Color = appWhite.copy(alpha = 0.3f),
    borderWidth: Dp = 1.5.dp,
    backgroundBrush: Brush = Brush.linearGradient(
        colors = listOf(
            appWhite.copy(alpha = 0.2f),
            appWhite.copy(alpha = 0.1f)
        )
    ),
    content: @Composable () -> Unit
) {
    // Clip runs before background so the gradient stops at the rounded corners. The border reuses
    // the same radius so it follows that edge. Padding comes last so the content sits inside the
    // border.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius)) // Rounded corners
            .background(
                brush = backgroundBrush
            )
            // Outer border
            .border(borderWidth, borderColor, RoundedCornerShape(cornerRadius))
            .padding(padding),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}


@Preview()
@Composable
fun GlassCardPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(lightBrown, darkBrown, lightBrown)))
    ) {
        // Fixes the width at 300dp and centers the card, so its height follows the text.
        GlassCard(
            modifier = Modifier
                .align(Alignment.Center)
                .width(300.dp)
        ) {
            Text(
                text = "Lock screen!",
                style = TextStyle(
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
