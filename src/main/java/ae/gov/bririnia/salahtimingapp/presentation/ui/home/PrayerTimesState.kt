/*
 * Holds home screen state: dates, sunrise and sunset text, the prayer list, background and colors,
 * all defaulted so an empty state can be built.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.Red
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * prayerTimes starts empty, isInShurooqWindow starts false, and selectedPrayerColor defaults to
 * Red while info text uses DarkBrown.
 */
data class PrayerTimesState(
    val gregorianDate: String = "",
    val hijriDate: String = "",
    val sunriseTime: String = "",
    val sunsetTime: String = "",
    val prayerTimes: List<PrayerData> = emptyList(),
    @DrawableRes val homeBackgroundResId: Int = R.drawable.bg_bririnia_portrait,
    val prayerInfoTextColor: Color = DarkBrown,
    val selectedPrayerColor: Color = Red,
    val isInShurooqWindow: Boolean = false
)
