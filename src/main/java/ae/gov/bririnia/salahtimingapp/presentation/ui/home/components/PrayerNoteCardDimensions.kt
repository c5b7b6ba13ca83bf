package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

private object PrayerNoteCardDimensions {
    const val CARD_CORNER_RADIUS = 16f
    const val CARD_ELEVATION = 2f
    const val CARD_PADDING_FACTOR = 0.04f
    const val TITLE_SIZE_FACTOR = 0.12f
    /**
     * The description factor is larger than the title's (0.15 vs 0.12), while the title keeps the
     * higher floor (18sp vs 16sp).
     */
    const val DESCRIPTION_SIZE_FACTOR = 0.15f

    const val TEXT_ALPHA = 0.9f // Alpha for text
    const val TOP_SPACING_FACTOR = 0.01f

    // Icon Dimensions
    const val ICON_SIZE_FACTOR = 0.2f // 20% of screen size for icons
    const val ICON_PADDING_FACTOR = 0.026f
    const val ICON_CORNER_RADIUS = 12f
    const val ICON_BACKGROUND_ALPHA = 0.4f // alpha for icon background

    // Minimum font size
    const val MIN_TITLE_FONT_SIZE = 18f                   // minimum font size in SP for the title
    const val MIN_DESCRIPTION_FONT_SIZE = 16f      // minimum font size in SP for the description
}
