/*
 * Plays the adhan for one prayer as a foreground service and keeps its volume in step with the
 * user's settings while it sounds. onStartCommand reads the prayer extras, shows the notification,
 * then launches playAzan on a main-thread coroutine. playAzan reads settings, picks an audio
 * resource, builds and starts a MediaPlayer, then starts a settings observer that adjusts the
 * volume live. Playback ending, a player error, a thrown exception or the STOP_AZAN broadcast all
 * lead to stopAzan, which cancels the observer, releases the player and stops the service.
 * onDestroy repeats the cleanup and unregisters the broadcast receiver.
 */
package ae.gov.bririnia.salahtimingapp.framework.services

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.core.utils.LocaleManager
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetSettingsUseCase
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.getAdhanAudioResource
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.getPrayerTypeFromTitle
import ae.gov.bririnia.salahtimingapp.presentation.utils.AzanNotificationHelper

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.IBinder
import android.util.Log

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Hilt fills the two injected use cases during super.onCreate, so they can be used from onCreate
 * onward and in every later callback.
 */
@AndroidEntryPoint(Service::class)
class AzanPlayerService : Hilt_AzanPlayerService() {

    @Inject
    lateinit var getSettingsUseCase: GetSettingsUseCase

    @Inject
    lateinit var observeSettingsUseCase: ObserveSettingsUseCase

    /**
     * At most one player exists at a time; stopAzan and onDestroy set it back to null once it is
     * released.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var stopReceiver: BroadcastReceiver? = null

    // Coroutine scope for service operations
    private val serviceScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Held so that stopAzan and onDestroy can cancel the settings collection once playback ends.
     */
    private var volumeObserverJob: Job? = null

    // Store current prayer name for audio resource lookup
    private var currentPrayerName: String = ""

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context makes resources read through this service, such as
        // notification text and the prayer title lookup, follow the locale from LocaleManager.
        super.attachBaseContext(LocaleManager.applyConfiguredLocale(newBase))
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "Service created")

        // Create notification channel
        AzanNotificationHelper.createNotificationChannels(this)

        // Register receiver for stop action
        stopReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Log.d(TAG, "Stop action received")
                stopAzan()
            }
        }

        // From API 33 a receiver registered at runtime must say whether it is exported;
        // RECEIVER_NOT_EXPORTED limits STOP_AZAN to broadcasts sent from within this app.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                stopReceiver,
                IntentFilter("ae.gov.bririnia.salahtimingapp.STOP_AZAN"),
                android.content.Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            registerReceiver(stopReceiver, IntentFilter("ae.gov.bririnia.salahtimingapp.STOP_AZAN"))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "Service started")

        // Get prayer name from intent
        val prayerName = intent?.getStringExtra("prayer_name") ?: "Prayer"
        // With no extras the title falls back to "Prayer" and the time to an empty string, so the
        // notification still builds.
        val prayerTime = intent?.getStringExtra("prayer_time") ?: ""

        // Store prayer name for later use
        currentPrayerName = prayerName

        // Start foreground with notification
        val notification = AzanNotificationHelper.buildAzanNotification(
            this,
            prayerName,
            prayerTime
        )
        // The notification goes up before the async playback begins. Id 2001 is used on every
        // start, so a repeat start replaces the same notification.
        startForeground(
            2001,
            notification
        )

        // Launch playAzan in coroutine to fetch settings
        serviceScope.launch {
            // playAzan suspends while reading settings. Each start command launches it again, and
            // a later call releases any player already running before making a new one.
            playAzan()
        }

        // START_NOT_STICKY means don't restart if killed
        return START_NOT_STICKY
    }

    /**
     * Play Azan audio and start observing volume changes
     */
    private suspend fun playAzan() {
        try {
            // Fetch current settings
            val settings = getSettingsUseCase()

            // Get configured volume
            val volumeLevel = settings.volume.clampedLevel

            // Get prayer type and appropriate audio resource
            val prayerType = getPrayerTypeFromTitle(this, currentPrayerName)
            // A null type means the title was not matched, and the default adhan_1 resource is
            // played instead.
            val audioResource = if (prayerType != null) {
                getAdhanAudioResource(prayerType)
            } else {
                R.raw.adhan_1  // Fallback to default
            }

            Log.d(TAG, "Playing Azan for $currentPrayerName (resource: $audioResource) with volume: $volumeLevel")

            // Clean up existing player
            mediaPlayer?.release()

            // Create new MediaPlayer
            mediaPlayer = MediaPlayer().apply {
                setDataSource(
                    applicationContext,
                    Uri.parse("android.resource://$packageName/$audioResource")
                )

                // USAGE_ALARM routes the sound to the alarm stream, so it follows alarm volume
                // rules instead of media volume.
                setAudioAttributes(
                    android.media.AudioAttributes.Builder()
                        .setUsage(android.media.AudioAttributes.USAGE_ALARM)
                        .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )

                // Set initial volume
                setVolume(volumeLevel, volumeLevel)

                // A partial wake lock keeps the CPU awake while the audio plays with the screen
                // off.
                setWakeMode(applicationContext, android.os.PowerManager.PARTIAL_WAKE_LOCK)

                setOnCompletionListener {
                    Log.d(TAG, "Azan completed")
                    stopAzan()
                }

                // Returning true marks the error as handled, so the completion listener does not
                // fire a second stopAzan.
                setOnErrorListener { mp, what, extra ->
                    Log.e(TAG, "MediaPlayer error: what=$what, extra=$extra")
                    stopAzan()
                    true
                }

                // Prepare and start
                prepare()
                start()
            }

            // Start observing volume changes in real-time
            startVolumeObserver()

            Log.d(TAG, "Azan started playing")

        } catch (e: Exception) {
            // Any failure while reading settings, loading the resource or preparing the player
            // ends the service, so the foreground notification does not linger.
            Log.e(TAG, "Error playing Azan", e)
            stopAzan()
        }
    }

    /**
     * Observe settings changes and update MediaPlayer volume in real-time
     */
    private fun startVolumeObserver() {
        // Cancel existing observer if any
        volumeObserverJob?.cancel()

        // Observe settings changes
        volumeObserverJob = serviceScope.launch {
            // distinctUntilChanged passes only real changes. For the emissions 0.5, 0.5 and 0.8,
            // setVolume runs for 0.5 and 0.8 only. The first value is always passed on, even when
            // it equals the starting volume.
            observeSettingsUseCase()
                .map { it.volume.clampedLevel }
                .distinctUntilChanged()
                .collect { newVolume ->
                    try {
                        mediaPlayer?.let { player ->
                            if (player.isPlaying) {
                                // Changes arriving while the player is not playing are dropped;
                                // they are not queued for later.
                                player.setVolume(newVolume, newVolume)
                                Log.d(TAG, "Volume updated in real-time: $newVolume")
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Error updating volume", e)
                    }
                }
        }

        Log.d(TAG, "Started observing volume changes")
    }

    /**
     * Stop observing volume changes
     */
    private fun stopVolumeObserver() {
        // Cancelling a null or finished job does nothing, so this can run from both stopAzan and
        // onDestroy.
        volumeObserverJob?.cancel()
        volumeObserverJob = null
        Log.d(TAG, "Stopped observing volume changes")
    }

    /**
     * Reached from completion, error, a playAzan exception or the stop broadcast, all on the main
     * thread.
     */
    private fun stopAzan() {
        Log.d(TAG, "Stopping Azan")

        // Stop observing volume
        stopVolumeObserver()

        try {
            mediaPlayer?.apply {
                // stop is called only while the player is playing; release alone tears the player
                // down in any other state.
                if (isPlaying) {
                    stop()
                }
                release()
            }
            // If release throws, this line is skipped and the reference stays set, so onDestroy
            // tries to release it again.
            mediaPlayer = null
        } catch (e: Exception) {
            Log.e(TAG, "Error stopping media player", e)
        }

        // Leave foreground and remove the notification
        stopForeground(STOP_FOREGROUND_REMOVE)

        // Stop service
        stopSelf()
    }

    /**
     * This also runs when the service is stopped without going through stopAzan, so cleanup is
     * repeated here.
     */
    override fun onDestroy() {
        Log.d(TAG, "Service destroyed")

        // Stop volume observer
        stopVolumeObserver()

        // Unregister receiver
        stopReceiver?.let {
            try {
                // unregisterReceiver throws when the receiver is not registered; the catch keeps
                // that from cutting off the rest of the teardown.
                unregisterReceiver(it)
            } catch (e: Exception) {
                Log.e(TAG, "Error unregistering receiver", e)
            }
        }

        // Release media player
        try {
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
            Log.e(TAG, "Error releasing media player", e)
        }

        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // The service is only started, never bound, so no binder is returned.
        return null  // We don't support binding
    }

    companion object {
        private const val TAG = "AzanPlayerService"
    }
}
