package ae.gov.bririnia.salahtimingapp.presentation.utils

import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager

// Constants for rotation degrees
private const val ROTATION_90_DEGREES = 90f
/**
 * PORTRAIT_DOWN turns the content the opposite way from PORTRAIT_UP, which is 90 degrees
 * counterclockwise.
 */
private const val ROTATION_270_DEGREES = 270f

/**
 * RotatableContent - Rotates content based on orientation setting and device type
 * 
 * This component automatically rotates content to display in portrait mode on TV devices:
 * - TV + PORTRAIT_UP: Rotates content 90 degrees clockwise
 * - TV + PORTRAIT_DOWN: Rotates content 270 degrees clockwise
 * - Any other combination: No rotation (content displays normally)
 * 
 * @param deviceType The type of device
 * @param orientationSetting The screen orientation setting
 * @param content The content to display
 */
@Composable
fun RotatableContent(
    deviceType: DeviceType,
    orientationSetting: ScreenOrientation,
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    // The content moves between the two branches below with its state (navigation, an open
    // menu) kept, instead of starting over at the splash when the orientation changes.
    val movableContent = remember(content) { movableContentOf(content) }

    // Determine if rotation is needed
    val shouldRotate90 = deviceType == DeviceType.TV &&
            orientationSetting == ScreenOrientation.PORTRAIT_UP
    val shouldRotate270 = deviceType == DeviceType.TV &&
            orientationSetting == ScreenOrientation.PORTRAIT_DOWN

    // Non-TV devices and the other orientations skip the configuration override and the key
    // remapping entirely.
    if (shouldRotate90 || shouldRotate270) {
        // Create rotated configuration for portrait mode
        val rotatedConfiguration = Configuration(configuration).apply {
            // Force portrait orientation
            orientation = Configuration.ORIENTATION_PORTRAIT

            // Swap screen dimensions for portrait mode
            val originalWidth = configuration.screenWidthDp
            // Both values are read from the outer configuration, so assigning screenWidthDp first
            // cannot overwrite the height before it is saved.
            val originalHeight = configuration.screenHeightDp

            // Width and height are swapped so children lay out for portrait before the box rotates
            // them, e.g. a 960x540 dp screen reports 960 wide and 540 high.
            screenWidthDp = originalHeight
            screenHeightDp = originalWidth
        }

        // Get Focus manager for handling focus
        val focusManager = LocalFocusManager.current

        // Pass rotated configuration to child composables
        CompositionLocalProvider(
            LocalConfiguration provides rotatedConfiguration
        ) {
            // Wrap content in a Box with rotation applied
            Box(
                modifier = Modifier
                    // Intercept D-pad key events at the top level
                    .onKeyEvent { event ->
                        // Only process key down events
                        if (event.type == KeyEventType.KeyDown) {
                            // Check if it's a D-pad navigation key
                            if (KeyEventRemapper.isDpadNavigationKey(event.key)) {
                                // Remap the key based on rotation direction
                                val remappedKey = if (shouldRotate90) {
                                    // The D-pad is remapped before becoming a focus direction
                                    // because the content is drawn rotated, so a physical press
                                    // must move focus in the direction it appears on screen.
                                    KeyEventRemapper.remapKeyForRotation90(event.key)
                                } else {
                                    // Every rotated case that is not 90 degrees is PORTRAIT_DOWN,
                                    // so the 270 mapping is the only other branch.
                                    KeyEventRemapper.remapKeyForRotation270(event.key)
                                }

                                // Translate the remapped key to FocusDirection
                                val focusDirection = when (remappedKey) {
                                    // Any remapped key outside the four directions yields null,
                                    // and the event passes on unhandled.
                                    Key.DirectionUp -> FocusDirection.Up
                                    Key.DirectionDown -> FocusDirection.Down
                                    Key.DirectionLeft -> FocusDirection.Left
                                    Key.DirectionRight -> FocusDirection.Right
                                    else -> null
                                }
                                
                                // Move focus if direction is valid; handled if focus moved
                                if (focusDirection != null) {
                                    // moveFocus returns whether focus actually moved, so a press
                                    // with no focus target in that direction goes unconsumed.
                                    return@onKeyEvent focusManager.moveFocus(focusDirection)
                                }
                            }
                        }
                        // Key not handled, pass through
                        false
                    }
                    .layout { measurable, constraints ->
                        // Swap width and height constraints for rotated content
                        val placeable = measurable.measure(
                            constraints.copy(
                                minWidth = constraints.minHeight,
                                maxWidth = constraints.maxHeight,
                                minHeight = constraints.minWidth,
                                maxHeight = constraints.maxWidth
                            )
                        )

                        // Swap width and height in the layout
                        layout(placeable.height, placeable.width) {
                            // Center the content in the swapped dimensions
                            placeable.place(
                                x = (placeable.height - placeable.width) / 2,
                                y = (placeable.width - placeable.height) / 2
                            )
                        }
                    }
                    .rotate(
                        degrees = if (shouldRotate90) ROTATION_90_DEGREES else ROTATION_270_DEGREES
                    )
            ) {
                // Content is measured with swapped constraints and centred, so its portrait bounds
                // match the screen after rotation.
                movableContent()
            }
        }
    } else {
        // No rotation needed, display content normally
        movableContent()
    }
}
