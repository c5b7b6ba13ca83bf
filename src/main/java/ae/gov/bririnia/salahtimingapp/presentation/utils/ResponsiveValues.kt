package ae.gov.bririnia.salahtimingapp.presentation.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Responsive layout values.
 */
data class ResponsiveValues(
    val screenPadding: Dp,
    val cardWidth: Dp,
    val cardPadding: Dp,
    val logoSize: Dp,
    val titleFontSize: TextUnit,
    val bodyFontSize: TextUnit,
    val iconSize: Dp,
    val spacing: Dp,
    val borderRadius: Dp
)
