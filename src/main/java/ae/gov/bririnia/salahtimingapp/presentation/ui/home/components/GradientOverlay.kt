/*
 * Draws a full-size diagonal dark tint from one overlay shade to the other, or nothing at all when
 * visible is false.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.presentation.theme.OverlayBlack04
import ae.gov.bririnia.salahtimingapp.presentation.theme.OverlayBlack12
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush

@Composable
fun GradientOverlay(visible: Boolean = true) {
    // Infinite end coordinates make the gradient run from the top-left corner to the bottom-right
    // corner at whatever size it is drawn.
    val brush = Brush.linearGradient(
        colors = listOf(
            OverlayBlack12,
            OverlayBlack04
        ),
        start = Offset(0f, 0f),
        end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
    )
    // The brush is created even when hidden, but a hidden overlay emits no layout and takes no
    // space.
    if (visible) Box(modifier = Modifier
        .fillMaxSize()
        .background(brush)
    )
}
