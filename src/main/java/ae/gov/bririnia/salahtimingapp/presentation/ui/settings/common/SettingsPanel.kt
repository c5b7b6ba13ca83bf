/*
 * Shows a full-height side panel of caller-given width that slides in and out as the visible flag
 * changes, and hosts the caller's content. One RTL check on the locale chooses the slide side, the
 * rounded corners, the content's layout direction and the edge where a thin close strip sits. The
 * panel keeps no state of its own: the caller must set visible to false when onClose fires.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common

import ae.gov.bririnia.salahtimingapp.core.utils.LocaleManager
import ae.gov.bririnia.salahtimingapp.presentation.theme.appWhite
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A settings side panel that slides in and out horizontally, following the
 * current locale's direction. Dismisses when the narrow strip at its edge is tapped.
 */
@Composable
fun SettingsPanel(
    visible: Boolean,
    onClose: () -> Unit,
    panelWidth: Dp,
    content: @Composable () -> Unit,
) {
    // Read once per composition; every direction-dependent choice below derives from this one
    // value.
    val isRtl = LocaleManager.isRTL()
    val layoutDir         = if (isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr
    val corner            = if (isRtl) RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)
    else         RoundedCornerShape(topEnd   = 16.dp, bottomEnd   = 16.dp)

    // Slide in from the right in RTL and from the left otherwise.
    val enterSlide = slideInHorizontally(animationSpec = tween(250)) { if (isRtl) it else -it }
    // The lambda receives the panel's full width, so with a width of 300 px an LTR panel moves
    // between x = -300 and 0. Exiting takes 200 ms, slightly shorter than the 250 ms entry.
    val exitSlide  = slideOutHorizontally(animationSpec = tween(200)) { if (isRtl) it else -it }

    AnimatedVisibility(
        visible = visible,
        enter   = enterSlide,
        exit    = exitSlide,
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(panelWidth)
                .background(appWhite, corner)
        ) {
            // Lays out the content in the locale's direction even if the surrounding screen uses a
            // different one.
            androidx.compose.runtime.CompositionLocalProvider(
                androidx.compose.ui.platform.LocalLayoutDirection provides layoutDir
            ) {
                // The strip is placed after the content so it is drawn above it and takes taps
                // within its 4 dp width.
                content()

                // Tap the narrow strip on the edge to close.
                Box(
                    modifier = Modifier
                        .align(if (isRtl) Alignment.TopStart else Alignment.TopEnd)
                        .width(4.dp)
                        .fillMaxHeight()
                        .clickable(onClick = onClose)
                )
            }
        }
    }
}
