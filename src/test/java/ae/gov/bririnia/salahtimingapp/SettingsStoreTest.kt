/*
 * Starts MainActivity under Robolectric, takes the SettingsViewModel scoped to it, saves a city
 * and checks that the activity's settings stream reports it.
 */
package ae.gov.bririnia.salahtimingapp

import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.presentation.MainActivity
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.SettingsViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    @Test
    fun cityChosenInSettingsComesBackFromTheSettingsStream() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = ViewModelProvider(activity)[SettingsViewModel::class.java]
        val portlaoise = City(31593, 103, "Portlaoise", 53.03, -7.3, 0, "Europe/Dublin", 0, 0, "Laois")

        settings.setCity(portlaoise)
        // setCity saves asynchronously, so idleUntil runs the main looper and re-reads the first
        // emission until it holds the city, failing after 15 s.
        idleUntil { runBlocking { activity.observeSettingsUseCase().first().city } == portlaoise }
        assertEquals(portlaoise, runBlocking { activity.observeSettingsUseCase().first().city })
    }
}
