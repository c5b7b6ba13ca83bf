package ae.gov.bririnia.salahtimingapp.presentation.utils

import androidx.compose.ui.input.key.Key

/**
 * Utility class for remapping KeyEvents when device orientation is rotated
 */
object KeyEventRemapper {

    /**
     * Remaps D-pad key for 90° clockwise rotation
     *
     * When device is rotated 90° clockwise:
     * - UP button should act as RIGHT
     * - RIGHT button should act as DOWN
     * - DOWN button should act as LEFT
     * - LEFT button should act as UP
     *
     * Mapping:
     * ROTATED UP    -> Act as RIGHT (DirectionRight)
     * ROTATED DOWN  -> Act as LEFT (DirectionLeft)
     * ROTATED LEFT  -> Act as UP (DirectionUp)
     * ROTATED RIGHT -> Act as DOWN (DirectionDown)
     */
    fun remapKeyForRotation90(key: Key): Key {
        // This mapping and remapKeyForRotation270 undo each other. For example, UP becomes RIGHT
        // here, and RIGHT becomes UP there.
        return when (key) {
            Key.DirectionUp -> Key.DirectionRight      // UP becomes RIGHT
            Key.DirectionDown -> Key.DirectionLeft     // DOWN becomes LEFT
            Key.DirectionLeft -> Key.DirectionUp       // LEFT becomes UP
            Key.DirectionRight -> Key.DirectionDown    // RIGHT becomes DOWN
            else -> key // Non-D-pad keys remain unchanged (Enter, Back, etc.)
        }
    }

    /**
     * Remaps D-pad key for 270° clockwise rotation
     *
     * When device is rotated 270° clockwise (or 90° counter-clockwise):
     * - UP button should act as LEFT
     * - RIGHT button should act as UP
     * - DOWN button should act as RIGHT
     * - LEFT button should act as DOWN
     *
     * Mapping:
     * ROTATED UP    -> Act as LEFT (DirectionLeft)
     * ROTATED DOWN  -> Act as RIGHT (DirectionRight)
     * ROTATED LEFT  -> Act as DOWN (DirectionDown)
     * ROTATED RIGHT -> Act as UP (DirectionUp)
     */
    fun remapKeyForRotation270(key: Key): Key {
        // Each arrow key maps to a different arrow key, so no two keys collapse into one. This
        // equals applying remapKeyForRotation90 three times, for example UP → RIGHT → DOWN → LEFT.
        return when (key) {
            Key.DirectionUp -> Key.DirectionLeft       // UP becomes LEFT
            Key.DirectionDown -> Key.DirectionRight    // DOWN becomes RIGHT
            Key.DirectionLeft -> Key.DirectionDown     // LEFT becomes DOWN
            Key.DirectionRight -> Key.DirectionUp      // RIGHT becomes UP
            else -> key // Non-D-pad keys remain unchanged
        }
    }

    /**
     * Checks if the key is a D-pad navigation key
     */
    fun isDpadNavigationKey(key: Key): Boolean {
        // Only the four arrows count; Enter and Back are outside this set, matching the keys the
        // remap functions leave unchanged.
        return key in setOf(
            Key.DirectionUp,
            Key.DirectionDown,
            Key.DirectionLeft,
            Key.DirectionRight
        )
    }
}
