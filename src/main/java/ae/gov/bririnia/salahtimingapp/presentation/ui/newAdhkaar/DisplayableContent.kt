/*
 * Holds one content item with separate landscape and portrait text and a display time in seconds.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar

data class DisplayableContent(
    val id: Int,
    val contentLandscape: String,
    val contentPortrait: String,
    val displayDurationSeconds: Int
)
