/*
 * Holds one Azan on/off flag per daily prayer and maps PrayerType values onto them. JUMAA reads
 * and writes the dhuhr flag. Updates return a new instance.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType

/**
 * Domain model representing Azan notification preferences for each prayer.
 * Jumaa shares the Dhuhr preference.
 */
data class AzanPreferences(
    val fajr: Boolean = true,
    val dhuhr: Boolean = true,
    val asr: Boolean = true,
    val maghrib: Boolean = true,
    val isha: Boolean = true
) {
    /**
     * Both when expressions must cover every PrayerType, so a new value has to be mapped in each.
     */
    fun isEnabled(type: PrayerType): Boolean = when (type) {
        PrayerType.FAJR -> fajr
        PrayerType.DHUHR, PrayerType.JUMAA -> dhuhr
        PrayerType.ASR -> asr
        PrayerType.MAGHRIB -> maghrib
        PrayerType.ISHA -> isha
    }

    /**
     * The caller must keep the returned copy. For example, setEnabled(JUMAA, false) also turns
     * Dhuhr off.
     */
    fun setEnabled(type: PrayerType, enabled: Boolean): AzanPreferences = when (type) {
        PrayerType.FAJR -> copy(fajr = enabled)
        PrayerType.DHUHR, PrayerType.JUMAA -> copy(dhuhr = enabled)
        PrayerType.ASR -> copy(asr = enabled)
        PrayerType.MAGHRIB -> copy(maghrib = enabled)
        PrayerType.ISHA -> copy(isha = enabled)
    }
}
