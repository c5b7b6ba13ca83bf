/*
 * Holds the ready-to-show text, icon and colors for one prayer card. Every field has a default, so
 * PrayerTime() alone gives empty strings, the Fajr icon, light brown gradient colors and a dark
 * brown indicator.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.LightBrown
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * Clock times are split into a time text and a separate am/pm string, for both the prayer and the
 * iqama. The nullable progress defaults to null, and cardMode defaults to PrayerCountdown.
 */
data class PrayerTime(
    @DrawableRes val iconRes: Int = R.drawable.ic_fajr,
    val nextLabel: String = "",
    val prayerName: String = "",
    val locationText: String = "",
    val timeLabel: String = "",
    val inLabel: String = "",
    val prayerTimeText: String = "",
    val ampm: String = "",
    val remainingText: String = "",
    val progress: Float? = null,
    val startColor: Color = LightBrown,
    val endColor: Color = LightBrown,
    val progressIndicatorColor: Color = DarkBrown,
    val cardMode: PrayerCardMode = PrayerCardMode.PrayerCountdown,
    val iqamaTimeText: String = "",
    val iqamaAmpm: String = ""
)
