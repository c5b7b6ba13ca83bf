package ae.gov.bririnia.salahtimingapp.presentation.ui.home

/**
 * Sealed class for representing different modes of the prayer countdown card
 */
sealed class PrayerCardMode {
    /**
     * Showing prayer countdown
     */
    object PrayerCountdown : PrayerCardMode()

    /**
     * Showing Iqama countdown
     */
    object IqamaCountdown : PrayerCardMode()
}
