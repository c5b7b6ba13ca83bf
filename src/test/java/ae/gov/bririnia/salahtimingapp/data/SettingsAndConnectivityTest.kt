/*
 * Tests the settings store and the connectivity flow through the app's injected objects under
 * Robolectric. Settings are always read through the settings property, so each assertion sees what
 * the store holds after the writes made before it. The first test writes through the set use cases
 * and the repository, then checks both the observed model and the raw DataStore entry. The
 * connectivity test collects on a background coroutine while goOnline flips the network state.
 */
package ae.gov.bririnia.salahtimingapp.data

import ae.gov.bririnia.salahtimingapp.data.datasource.SettingsLocalDataSourceImpl
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import ae.gov.bririnia.salahtimingapp.domain.repository.SettingsRepository
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveNetworkConnectivityUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetAzanEnabledUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetOrientationUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetVolumeUseCase
import ae.gov.bririnia.salahtimingapp.goOnline
import ae.gov.bririnia.salahtimingapp.idleUntil
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SettingsAndConnectivityTest {

    /**
     * This is a getter, not a stored value: each read calls the observe use case afresh and blocks
     * for its first emission, so it reflects every earlier write.
     */
    private val settings get() = hilt<ObserveSettingsUseCase>()().let { runBlocking { it.first() } }

    @Test
    fun settingsAreStoredAndObservedWithJumaaSharingDhuhrsFlag() = runBlocking {
        val repository = hilt<SettingsRepository>()
        val fresh = settings
        assertEquals(City.DUBAI_CITY, fresh.city)
        assertTrue(fresh.azan.dhuhr && fresh.isFirstTimeLaunch)
        assertEquals(ScreenOrientation.LANDSCAPE, fresh.orientation)
        assertEquals(0f, fresh.volume.level) // a phone-sized screen

        // Jumaa has no flag of its own, so turning it off shows up below as Dhuhr's flag going
        // false, while the other prayers keep theirs.
        SetAzanEnabledUseCase(repository)(PrayerType.JUMAA, false)
        // 1.5 lies above the range: the stored level keeps 1.5 and only clampedLevel cuts it to 1.
        SetVolumeUseCase(repository)(1.5f)
        SetOrientationUseCase(repository)(ScreenOrientation.PORTRAIT_DOWN)
        repository.setFirstTimeLaunchCompleted()

        val changed = settings
        assertFalse(changed.azan.dhuhr)
        assertTrue(changed.azan.fajr && changed.azan.asr)
        assertEquals(1.5f, changed.volume.level)
        assertEquals(1f, changed.volume.clampedLevel)
        assertEquals(ScreenOrientation.PORTRAIT_DOWN, changed.orientation)
        assertFalse(changed.isFirstTimeLaunch)
        // stored by enum name
        assertEquals("PORTRAIT_DOWN", hilt<DataStore<Preferences>>().data.first()[SettingsLocalDataSourceImpl.Keys.ORIENTATION])
        // This checks the reverse direction: enabling Dhuhr makes isEnabled report Jumaa as on.
        SetAzanEnabledUseCase(repository)(PrayerType.DHUHR, true)
        assertTrue(settings.azan.isEnabled(PrayerType.JUMAA))
    }

    @Test
    @Config(qualifiers = "sw720dp")
    fun largeScreenDefaultsToHalfVolume() {
        assertEquals(0.5f, settings.volume.level)
    }

    @Test
    fun corruptStoredCityFallsBackToDubai() = runBlocking {
        // Neither stored value can be read as a city: one is a truncated JSON object and the other
        // is empty. Each is passed as the assertion message, so a failure names the value that
        // broke it.
        for (corrupt in listOf("{\"id\": [", "")) {
            hilt<DataStore<Preferences>>().edit { it[SettingsLocalDataSourceImpl.Keys.CITY_JSON] = corrupt }
            assertEquals(corrupt, City.DUBAI_CITY, settings.city)
        }
    }

    @Test
    fun connectivityEmitsTheCurrentStateAtOnceThenEachChange() {
        goOnline(false)
        val seen = CopyOnWriteArrayList<Boolean>()
        // The collector runs on Dispatchers.IO and appends to a thread-safe list while the test
        // thread reads it. The job is cancelled in finally so the collector does not outlive the
        // test.
        val job = CoroutineScope(Dispatchers.IO).launch { hilt<ObserveNetworkConnectivityUseCase>()().collect { seen += it } }
        try {
            idleUntil { seen.isNotEmpty() }
            assertEquals(listOf(false), seen)
            // goOnline sits inside the condition, so it is called again on each poll until the
            // second value arrives.
            idleUntil { goOnline(true); seen.size == 2 }
            idleUntil { goOnline(false); seen.size == 3 }
            assertEquals(listOf(false, true, false), seen)
        } finally {
            job.cancel()
        }
    }
}
