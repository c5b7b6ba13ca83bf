package ae.gov.bririnia.salahtimingapp.presentation.utils

import ae.gov.bririnia.salahtimingapp.R

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

/**
 * Notification channel and foreground notification of AzanPlayerService.
 */
object AzanNotificationHelper {

    private const val AZAN_CHANNEL_ID = "azan_channel"

    /**
     * Creates the adhan channel. Creating an existing channel again does nothing. The channel has
     * no sound of its own because the service plays the adhan.
     */
    fun createNotificationChannels(context: Context) {
        val channel = NotificationChannel(
            AZAN_CHANNEL_ID,
            context.getString(R.string.adhan_time),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(null, null)
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * The ongoing notification shown while the adhan plays. Its Stop action sends the STOP_AZAN
     * broadcast to this package, which AzanPlayerService listens for.
     */
    fun buildAzanNotification(context: Context, prayerName: String, prayerTime: String): Notification {
        // setPackage is needed because the service registers its receiver as not exported.
        val stopIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("ae.gov.bririnia.salahtimingapp.STOP_AZAN").setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(context, AZAN_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(context.getString(R.string.prayer_time_title, prayerName, prayerTime))
            .setContentText(context.getString(R.string.prayer_time_notification, prayerName, prayerTime))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .addAction(R.drawable.ic_stop, context.getString(R.string.stop_adhan), stopIntent)
            .build()
    }
}
