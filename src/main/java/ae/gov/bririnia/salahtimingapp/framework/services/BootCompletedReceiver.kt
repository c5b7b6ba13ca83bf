package ae.gov.bririnia.salahtimingapp.framework.services

import ae.gov.bririnia.salahtimingapp.domain.usecase.ScheduleAzanAlarmsUseCase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Alarms do not survive a reboot, so today's azan alarms are scheduled again once the device has
 * booted.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class BootCompletedReceiver : Hilt_BootCompletedReceiver() {

    @Inject
    lateinit var scheduleAzanAlarmsUseCase: ScheduleAzanAlarmsUseCase

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects the field inside super.onReceive.
        super.onReceive(context, intent)
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        // goAsync keeps the receiver alive until the rescheduling has finished.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                scheduleAzanAlarmsUseCase()
                    .onFailure { Log.e(TAG, "Error rescheduling alarms after boot", it) }
            } finally {
                pendingResult.finish()
            }
        }
    }

    companion object {
        private const val TAG = "BootCompletedReceiver"
    }
}
