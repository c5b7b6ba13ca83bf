/*
 * Holds one immutable set of display values: a text color, a drawable resource id and two pairs of
 * card colors.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class DisplayModel(
    val textColor: Color,
    @DrawableRes val backgroundImage: Int,
    val cardStartColor: Color,
    val cardEndColor: Color,
    val prayerCardStartColor: Color,
    val prayerCardEndColor: Color
)
