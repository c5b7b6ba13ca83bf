/*
 * Checks the title functions in both directions for every PrayerType, under Arabic and under
 * English resources.
 */
package ae.gov.bririnia.salahtimingapp.presentation

import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.getPrayerNameFromType
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.getPrayerTypeFromTitle
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 6: the azan path names a prayer by its title and reads the type back from it, in either language. */
@RunWith(RobolectricTestRunner::class)
class PrayerTitlesTest {
    @Test
    fun prayerTitlesRoundTripInArabicAndEnglish() {
        val titles = listOf("ar", "en").map { language ->
            RuntimeEnvironment.setQualifiers(language)
            val context = ApplicationProvider.getApplicationContext<Context>()
            val titles = PrayerType.entries.map { getPrayerNameFromType(context, it) }
            assertEquals(language, PrayerType.entries, titles.map { getPrayerTypeFromTitle(context, it) })
            titles
        }
        // The two lists must differ, which proves the qualifier switch took effect and the round
        // trip did not run twice in one language.
        assertNotEquals(titles[0], titles[1])
    }
}
