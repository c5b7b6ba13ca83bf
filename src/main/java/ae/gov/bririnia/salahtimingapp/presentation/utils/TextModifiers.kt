/*
 * Provides a layout modifier that trims part of a text's measured height, and a Text wrapper that
 * adjusts its font size over repeated layouts until the text fits. In AutoSizeText, each write to
 * the font-size state triggers another layout, whose onTextLayout callback picks the next size. A
 * drawWithContent modifier hides every frame while shouldDraw is false, so the in-between sizes
 * are never shown.
 */
package ae.gov.bririnia.salahtimingapp.presentation.utils

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

// Trims a fraction of the measured height and shifts the content up by half of it.
fun Modifier.removeTextPadding(reduceBy: Float = 0.28f): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // With a height of 100px and the default 0.28, 28px is removed, leaving 72px. The content is
    // placed 14px higher, so it extends 14px beyond the new bounds at both the top and the bottom.
    val paddingToRemove = (placeable.height * reduceBy).roundToInt()
    // The lower bound of zero keeps the reported height from going negative when reduceBy is
    // greater than 1.
    val newHeight = (placeable.height - paddingToRemove).coerceAtLeast(0)
    layout(placeable.width, newHeight) {
        placeable.placeRelative(0, -paddingToRemove / 2)
    }
}

@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = 16.sp,
    minFontSize: TextUnit = 8.sp,
    maxFontSize: TextUnit = fontSize * 1.5f,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    // The size goes back to fontSize whenever the text or any of the size limits change, which
    // starts the search over.
    val currentFontSize = remember(text, fontSize, minFontSize, maxFontSize) { mutableStateOf(fontSize) }
    val shouldDraw = remember(text, fontSize) { mutableStateOf(true) }
    // Keyed only on text, so the last overflow result carries over when only the sizes change.
    val overflow = remember(text) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent {
            if (shouldDraw.value) {
                drawContent()
            }
        },
        color = color,
        fontSize = currentFontSize.value,
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = maxLines,
        // Shrinks the font while the text overflows and grows it back towards maxFontSize otherwise;
        // drawing is held back until a size has been settled on.
        onTextLayout = { textLayoutResult ->
            val isOverflowing = textLayoutResult.didOverflowHeight ||
                    textLayoutResult.didOverflowWidth ||
                    textLayoutResult.hasVisualOverflow
            val overflowStateChanged = isOverflowing != overflow.value
            if (overflowStateChanged || isOverflowing) {
                // The size changes when the overflow state flips, and keeps shrinking while the
                // text still overflows. A layout that keeps fitting only reveals the text (see
                // the else branch below).
                overflow.value = isOverflowing
                if (isOverflowing) {
                    // Each overflowing layout shrinks the size by 10%, for example 16sp, then
                    // 14.4sp, then 12.96sp.
                    val newSize = (currentFontSize.value.value * 0.9f).sp
                    if (newSize.value >= minFontSize.value) {
                        currentFontSize.value = newSize
                        shouldDraw.value = false
                    } else {
                        // Below the minimum the size is clamped to minFontSize and the text is
                        // shown even if it still overflows.
                        currentFontSize.value = minFontSize
                        shouldDraw.value = true
                    }
                } else {
                    if (currentFontSize.value < maxFontSize) {
                        // Growth is 3% per layout, for example 16sp to 16.48sp, up to the default
                        // maximum of 24sp (1.5 × 16sp).
                        val newSize = (currentFontSize.value.value * 1.03f).sp
                        if (newSize.value <= maxFontSize.value) {
                            currentFontSize.value = newSize
                            shouldDraw.value = false
                        } else {
                            currentFontSize.value = maxFontSize
                            shouldDraw.value = true
                        }
                    } else {
                        // Already at maxFontSize, so no further change is made and the text is
                        // revealed.
                        shouldDraw.value = true
                    }
                }
            } else {
                if (!shouldDraw.value) shouldDraw.value = true
            }
        },
        style = style
    )
}
