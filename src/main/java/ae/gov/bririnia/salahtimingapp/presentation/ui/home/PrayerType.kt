/*
 * Lists prayers from Fajr to Isha, each tied to a string resource for its name.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

import ae.gov.bririnia.salahtimingapp.R
import android.content.Context

enum class PrayerType(val nameResId: Int) {
    FAJR(R.string.prayer_fajr),
    DHUHR(R.string.prayer_zuhr),
    /**
     * JUMAA has its own entry and name, separate from DHUHR.
     */
    JUMAA(R.string.prayer_jummah),
    ASR(R.string.prayer_asr),
    MAGHRIB(R.string.prayer_maghrib),
    ISHA(R.string.prayer_isha);

    /**
     * Resolves through the given context's resources.
     */
    fun getArabicName(context: Context): String = context.getString(nameResId)
}
