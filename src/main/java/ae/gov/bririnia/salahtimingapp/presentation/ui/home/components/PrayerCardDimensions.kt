package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

/**
 * Configuration constants for [PrayerCard] responsive UI.
 */
internal object PrayerCardDimensions {
    /**
     * The corner radius and elevation are fixed values and do not scale with screen size.
     */
    const val CARD_CORNER_RADIUS = 16f
    const val CARD_ELEVATION = 2f

    const val CARD_PADDING_FACTOR = 0.05f           // 5% of screen size as padding inside the card
    const val PRAYER_NAME_SIZE_FACTOR = 0.14f       // 14% of screen size for main prayer name
    const val LABEL_SIZE_FACTOR = 0.07f             // 7% of screen size for labels like "Time Left"
    const val NEXT_LABEL_SIZE_FACTOR = 0.07f        // 7% of screen size for next prayer label
    const val VALUE_SIZE_FACTOR = 0.11f             // 11% of screen size for time values (countdown & prayer time)
    const val LOCATION_ICON_SIZE_FACTOR = 0.09f     // 9% of screen size for the location icon
    const val LOCATION_SIZE_FACTOR = 0.07f          // 7% of screen size for location text

    const val SECONDARY_TEXT_ALPHA = 0.9f           // Alpha for secondary text (labels and next prayer)

    /**
     * The medium spacing equals the inner progress radius and the large spacing equals the outer
     * radius.
     */
    const val SPACING_LARGE_FACTOR = 0.032f         // 3.2% of screen size for large spacing
    const val SPACING_MEDIUM_FACTOR = 0.024f        // 2.4% of screen size for medium spacing
    const val SPACING_SMALL_FACTOR = 0.012f         // 1.2% of screen size for small spacing between text lines

    // Progress Ring Dimensions
    const val PROGRESS_OUTER_RADIUS_FACTOR = 0.032f // 3.2% of screen size for the outer radius of the progress ring
    /**
     * The inner radius must stay below the outer radius (0.024 vs 0.032). At a base of 1000, that
     * is 24 against 32.
     */
    const val PROGRESS_INNER_RADIUS_FACTOR = 0.0240f// 2.4% of screen size for the inner radius of the progress ring
    const val PROGRESS_HEIGHT_FACTOR = 0.03f        // 3% of screen size for the height of the progress ring area
    const val PROGRESS_PADDING_FACTOR = 0.008f      // 0.8% of screen size for padding around the progress ring

    // Icon Dimensions
    const val ICON_SIZE_FACTOR = 0.2f              // 20% of screen size for icons
    const val ICON_PADDING_FACTOR = 0.026f          // 2.6% of screen size for icon padding
    const val ICON_CORNER_RADIUS = 12f             // fixed corner radius for icon background
    const val ICON_BACKGROUND_ALPHA = 0.4f          // alpha for icon background

    // Minimum font size
    const val MIN_FONT_SIZE = 14f                   // minimum font size in SP for any text
    /**
     * This floor sits above the general 14sp minimum so the prayer name always stays the largest
     * text. At a base of 400, its factor gives 56.
     */
    const val MIN_PRAYER_NAME_FONT_SIZE = 20f      // minimum font size in SP for the prayer name
}
