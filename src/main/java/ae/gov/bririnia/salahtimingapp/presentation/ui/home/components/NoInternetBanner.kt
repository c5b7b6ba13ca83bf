/*
 * Shows a full-width "no internet connection" banner. It slides down from above when `visible`
 * becomes true and slides back up when it becomes false. The text size scales with screen height,
 * and the background is a vertical gradient from `startColor` at the top to `endColor` at the
 * bottom. The caller's `modifier` applies to the inner Box, so it only takes effect while the
 * banner is shown.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.appWhite
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

@Composable
fun NoInternetBanner(
    visible: Boolean,
    startColor: Color,
    endColor: Color,
    modifier: Modifier = Modifier
) {
    val config = LocalConfiguration.current
    val screenHeight = config.screenHeightDp
    val baseSizeSp = 16f
    // Height is taken as a fraction of 1080dp and clamped to 0.7–1.5. For example, an 800dp screen
    // gives 0.74, and 16 × 0.74 = 11.85sp, which the next line raises to the 14sp floor. A 1080dp
    // screen gives exactly 16sp.
    val scale = (screenHeight / 1080f).coerceIn(0.7f, 1.5f)
    val calculatedSize = (baseSizeSp * scale).coerceIn(14f, 20f)

    // The `-it` offsets are the banner's own full height, so it enters from just above its slot
    // and leaves the same way.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = { -it }),
        exit = slideOutVertically(targetOffsetY = { -it })
    ) {
        // Padding comes after the background, so the gradient also covers the 16dp and 12dp padded
        // area around the text.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(startColor, endColor)
                    )
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.no_internet_connection),
                color = appWhite,
                fontSize = calculatedSize.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }
}
