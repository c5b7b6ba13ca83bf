/*
 * Multipreview annotation: tagging a composable with it renders it in both preview configurations
 * below.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import androidx.compose.ui.tooling.preview.Preview

/**
 * Landscape TV previews, 4K and 1080p, matching HomeScreen4KPreview.
 */
@Preview(
    name = "TV 4K",
    widthDp = 3840,
    heightDp = 2160,
    showBackground = true,
    showSystemUi = true,
    backgroundColor = 0xFFFFFFFF
)
/**
 * Unlike the 4K preview, this one leaves out the system UI.
 */
@Preview(
    name = "TV 1080p Landscape",
    widthDp = 1920,
    heightDp = 1080,
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
annotation class LandscapePreviews
