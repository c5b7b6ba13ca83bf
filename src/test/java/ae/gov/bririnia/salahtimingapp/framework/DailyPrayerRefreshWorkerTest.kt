/*
 * Checks the daily refresh worker end to end. App start enqueues it, running it offline asks for a
 * retry, and running it online caches the saved city's day and sets five azan alarms. A later boot
 * while offline rebuilds those alarms from that cache. runDailyWorker builds the worker through
 * the app's worker factory and polls its future until it is done.
 */
package ae.gov.bririnia.salahtimingapp.framework

import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.domain.model.City
import ae.gov.bririnia.salahtimingapp.framework.workers.DailyPrayerRefreshWorker
import ae.gov.bririnia.salahtimingapp.goOnline
import ae.gov.bririnia.salahtimingapp.idleUntil
import ae.gov.bririnia.salahtimingapp.presentation.MainActivity
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.SettingsViewModel
import android.app.AlarmManager
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DailyPrayerRefreshWorkerTest {

    @After
    fun tearDown() = TestClock.reset()

    /** Runs the daily worker as WorkManager builds it: through the app's HiltWorkerFactory. */
    private fun runDailyWorker(): ListenableWorker.Result {
        // The arguments, in order, are: a random id, no input, no tags, default runtime extras,
        // and run attempt and generation 0. Then come a single-thread background executor, a
        // synchronous task executor and the app's factory. The last two are progress and
        // foreground updaters, each of which hands back a new unset future.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(SynchronousExecutor()), app.workerFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }
        )
        // The !! makes a factory that cannot build the class fail the test here.
        val work = app.workerFactory.createWorker(app, DailyPrayerRefreshWorker::class.java.name, params)!!.startWork()
        idleUntil(what = { "the daily worker to finish" }) { work.isDone }
        return work.get()
    }

    @Test
    fun startEnqueuesTheDailyRefreshWhichCachesTheSavedCitysDayAndReschedules() {
        val daily = WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily_prayer_refresh").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, daily.state)

        TestClock.setTo(friday.minusDays(1).atTime(3, 0))
        goOnline(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val portlaoise = City(31593, 103, "Portlaoise", 53.03, -7.3, 0, "Europe/Dublin", 0, 0, "Laois")
        ViewModelProvider(activity)[SettingsViewModel::class.java].setCity(portlaoise)
        idleUntil { runBlocking { activity.observeSettingsUseCase().first().city } == portlaoise }
        // Offline with a city saved, the worker reports retry rather than failure.
        assertEquals(ListenableWorker.Result.retry(), runDailyWorker())

        goOnline()
        assertEquals(ListenableWorker.Result.success(), runDailyWorker())
        val alarms = azanAlarms()
        assertEquals(5, alarms.size)

        // Offline, with the alarms gone as after a reboot, they come back from the refreshed cache.
        goOnline(false)
        // Every scheduled alarm is cancelled, not only the azan ones, so the boot receiver has
        // nothing left to work from but the cache.
        alarmManager().scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java)!!.cancel(it.operation!!) }
        bootCompleted()
        idleUntil(what = { "the cached alarms: ${azanAlarms()}" }) { azanAlarms() == alarms }
    }
}
