@file:JvmName("PrayerConfigKt")

package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import ae.gov.bririnia.salahtimingapp.R
import android.content.Context

/**
 * Get complete prayer configuration by prayer type
 */
fun getPrayerConfig(prayerType: PrayerType): PrayerConfig {
    return when (prayerType) {
        PrayerType.FAJR -> PrayerConfig(PrayerType.FAJR, R.drawable.ic_fajr)
        PrayerType.DHUHR -> PrayerConfig(PrayerType.DHUHR, R.drawable.ic_zuhr)
        PrayerType.JUMAA -> PrayerConfig(PrayerType.JUMAA, R.drawable.ic_jummah)
        PrayerType.ASR -> PrayerConfig(PrayerType.ASR, R.drawable.ic_asr)
        PrayerType.MAGHRIB -> PrayerConfig(PrayerType.MAGHRIB, R.drawable.ic_magrib)
        PrayerType.ISHA -> PrayerConfig(PrayerType.ISHA, R.drawable.ic_isha)
    }
}

/**
 * Get prayer type from prayer name/title
 * Matches the title exactly against each prayer's Arabic name
 */
fun getPrayerTypeFromTitle(context: Context, title: String): PrayerType? {
    // Returns null if no name equals the title exactly, so a difference in spacing or diacritics
    // misses; on duplicate names, the first declared type wins.
    return PrayerType.entries.find { it.getArabicName(context) == title }
}

/**
 * Get the Arabic prayer name for a prayer type
 */
fun getPrayerNameFromType(context: Context, prayerType: PrayerType): String {
    return prayerType.getArabicName(context)
}

/**
 * Get adhan audio resource for a prayer
 * All prayers use adhan_1
 */
fun getAdhanAudioResource(prayerType: PrayerType): Int {
    // The when lists every type, so adding a PrayerType fails to compile until it is given an
    // adhan.
    return when (prayerType) {
        PrayerType.FAJR,
        PrayerType.DHUHR,
        PrayerType.JUMAA,
        PrayerType.ASR,
        PrayerType.MAGHRIB,
        PrayerType.ISHA -> R.raw.adhan_1
    }
}
