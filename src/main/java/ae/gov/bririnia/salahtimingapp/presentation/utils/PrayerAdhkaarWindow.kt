/*
 * Pairs a prayer and its time string with whether its adhkaar window is open.
 */
package ae.gov.bririnia.salahtimingapp.presentation.utils

import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType

data class PrayerAdhkaarWindow(
    val prayerType: PrayerType,
    val prayerTime: String,
    val isWithinWindow: Boolean,
    val remainingMinutesInWindow: Int // Minutes remaining until window closes
)
