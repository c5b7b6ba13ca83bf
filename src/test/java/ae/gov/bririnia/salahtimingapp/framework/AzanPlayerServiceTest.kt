/*
 * Drives AzanPlayerService under Robolectric's shadow MediaPlayer. The service is started either
 * by a fired alarm or by a direct intent, and the tests follow the single player it creates
 * through playback, volume changes and release. Setup registers the adhan resource with a length
 * and records each player created, which play then waits on. The first test runs the whole path
 * from a saved volume to a fired alarm; the second stops playback from the notification's action.
 */
package ae.gov.bririnia.salahtimingapp.framework

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.TestClock
import ae.gov.bririnia.salahtimingapp.framework.services.AzanPlayerService
import ae.gov.bririnia.salahtimingapp.goOnline
import ae.gov.bririnia.salahtimingapp.idleUntil
import ae.gov.bririnia.salahtimingapp.presentation.MainActivity
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType.ASR
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerType.FAJR
import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.SettingsViewModel
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowService
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AzanPlayerServiceTest {

    /**
     * The create listener fills this before each test, and play expects exactly one entry in it.
     */
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun adhanIsA60SecondRecording() {
        val adhan = Uri.parse("android.resource://${app.packageName}/${R.raw.adhan_1}")
        // The shadow player runs this recording for 60 000 ms, and the first test advances the
        // clock by that amount to reach its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, adhan), MediaInfo(60_000, 0))
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    @After
    fun tearDown() = TestClock.reset()

    /** Starts the service with [intent] as the system does, and runs it until the adhan plays. */
    private fun play(intent: Intent): Pair<ShadowService, ShadowMediaPlayer> {
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        val service = Robolectric.buildService(AzanPlayerService::class.java, intent).create().startCommand(0, 1).get()
        idleUntil(what = { "the adhan to play" }) { players.any { shadowOf(it).isReallyPlaying } }
        return shadowOf(service) to shadowOf(players.single())
    }

    @Test
    fun firedAlarmPlaysTheAdhanInTheForegroundAtTheSavedVolumeFollowsItAndStopsAtTheEnd() {
        TestClock.setTo(friday.minusDays(1).atTime(3, 0))
        goOnline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = ViewModelProvider(activity)[SettingsViewModel::class.java]
        fun savedVolume() = runBlocking { activity.observeSettingsUseCase().first().volume.clampedLevel }
        settings.setVolume(0.3f)
        idleUntil { savedVolume() == 0.3f }
        bootCompleted()
        idleUntil(what = { "5 alarms: ${azanAlarms()}" }) { azanAlarms().size == 5 }

        // At Thursday 03:00 the next scheduled alarm is Fajr's, as the notification title check
        // below confirms. Firing it sends its PendingIntent, whose service intent
        // nextStartedService hands back.
        alarmManager().fireAlarm(alarmManager().peekNextScheduledAlarm())
        val (service, player) = play(shadowOf(app).nextStartedService)

        val notification = service.lastForegroundNotification
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(notification.channelId))
        assertEquals(app.getString(R.string.prayer_time_title, FAJR.title()), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.stop_adhan), notification.actions.single().title)
        // leftVolume carries the clamped level saved before the alarm, 0.3.
        assertEquals(0.3f, player.leftVolume)

        settings.setVolume(0.8f)
        // The service keeps following the setting while it plays, so a change made after the start
        // reaches the same player.
        idleUntil(what = { "volume ${player.leftVolume}" }) { player.leftVolume == 0.8f }

        // Moving the clock 60 000 ms takes playback to the end of the registered recording. The
        // player must then be released, and the service must leave the foreground and stop itself.
        TestClock.advance(60_000)
        idleUntil(what = { "the player to be released: ${player.state}" }) { player.state == State.END }
        assertTrue(service.isForegroundStopped)
        assertTrue(service.isStoppedBySelf)
    }

    @Test
    fun stopOnTheNotificationWhilePlayingReleasesThePlayerAndLeavesTheForeground() {
        val (service, player) = play(
            Intent(app, AzanPlayerService::class.java).putExtra("prayer_name", ASR.title()).putExtra("prayer_time", "15:30")
        )
        // The notification's single action is the stop button checked in the first test. Sending
        // it ends playback with no clock advance.
        service.lastForegroundNotification.actions.single().actionIntent.send()
        idleUntil(what = { "the player to be released: ${player.state}" }) { player.state == State.END }
        assertTrue(service.isForegroundStopped)
        assertTrue(service.isStoppedBySelf)
    }
}
