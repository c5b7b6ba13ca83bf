/*
 * Draws a translucent rounded card. The outer box clips to the rounded shape and draws a 1.5dp
 * border. Inside it, a whitish vertical gradient fills the card and is blurred, and the caller's
 * content is drawn on top in a padded box. The preview shows a 300dp-wide card over a brown
 * gradient.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.presentation.theme.AppWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.LightBrown
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * backgroundColor is used only as the border colour, never as a fill. The top of the gradient uses
 * gradientAlpha and the bottom uses 80% of it, so the default 0.35f fades to 0.28f.
 */
@Composable
fun FrostedGlassCard(
    modifier: Modifier = Modifier,
    padding: Dp = 16.dp,
    cornerRadius: Dp = 16.dp,
    backgroundColor: Color = AppWhite.copy(alpha = 0.30f),
    blurRadius: Dp = 25.dp,
    gradientAlpha: Float = 0.35f,
    content: @Composable () -> Unit
) {
    // The clip has to come before the children are drawn, because it keeps the blurred layer,
    // which can spread past its bounds, inside the rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .border(
                width = 1.5.dp,
                color = backgroundColor,
                shape = RoundedCornerShape(cornerRadius)
            ),
        contentAlignment = Alignment.Center
    ) {

        // Blurred gradient layer behind the content
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            AppWhite.copy(alpha = gradientAlpha),
                            AppWhite.copy(alpha = gradientAlpha * 0.8f)
                        )
                    )
                )
                .blur(blurRadius)
        )

        // This box is declared after the blurred layer, so it draws on top of it, and the blur
        // modifier sits only on that sibling, so the content stays sharp. The card's size comes
        // from this box, because matchParentSize does not size the parent.
        Box(
            modifier = Modifier.padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}


@Preview
@Composable
fun GlassCardPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        LightBrown,
                        DarkBrown,
                        LightBrown
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The content is empty, so the card is 300dp wide and only as tall as the default padding
        // on both sides (32dp).
        FrostedGlassCard(
            modifier = Modifier
                .align(Alignment.Center)
                .width(300.dp)
        ) {
        }
    }
}
