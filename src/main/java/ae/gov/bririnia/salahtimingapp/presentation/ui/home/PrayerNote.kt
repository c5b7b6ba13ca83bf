/*
 * Describes one prayer note: an icon resource, title and description, a start and end colour, and
 * its PrayerNoteType.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.LightBrown
import androidx.compose.ui.graphics.Color

/**
 * With no arguments both colours are LightBrown and the type is WISDOM_OF_PRAYER.
 */
data class PrayerNote(
    val iconRes: Int = R.drawable.ic_sajood,
    val title: String = "",
    val description: String = "",
    val startColor: Color = LightBrown,
    val endColor: Color = LightBrown,
    val noteType: PrayerNoteType = PrayerNoteType.WISDOM_OF_PRAYER
)
