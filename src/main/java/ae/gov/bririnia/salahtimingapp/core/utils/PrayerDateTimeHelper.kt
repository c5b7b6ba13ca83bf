/*
 * Turns prayer times given as "HH:mm" or "HH:mm:ss" strings into minute and second differences
 * from the device clock, a countdown string, and passed-or-not checks. Each public method reads
 * Calendar.getInstance() itself, so results depend on the moment of the call and the device time
 * zone, and no state is shared beyond the constants. Bad input never throws out of the public
 * methods; it maps to fixed results instead: Int.MAX_VALUE, 0, "00:00:00", true or false. The
 * countdown runs through parseTimeString, calculateTimeRemainingInSeconds and
 * formatSecondsAsHHMMSS, while the passed checks build on isTimeBefore and
 * getMinutesSincePrayerTime.
 */
package ae.gov.bririnia.salahtimingapp.core.utils

import java.util.Calendar
import java.util.Locale

object PrayerDateTimeHelper {

    private const val SECONDS_PER_MINUTE = 60
    private const val SECONDS_PER_HOUR = 3600
    private const val HOURS_PER_DAY = 24
    private const val SECONDS_PER_DAY = SECONDS_PER_HOUR * HOURS_PER_DAY
    /**
     * Needs at least two colon-separated parts, defaults seconds to 0 and ignores any parts past
     * the third; a part with extra text, such as "30 AM", fails toInt and yields null, and hour or
     * minute values are not range-checked.
     */
    private fun parseTimeString(timeString: String?): ParsedTime? {
        if (timeString.isNullOrEmpty()) return null
        return try {
            val parts = timeString.split(":")
            if (parts.size >= 2) {
                ParsedTime(
                    hour = parts[0].toInt(),
                    minute = parts[1].toInt(),
                    second = if (parts.size >= 3) parts[2].toInt() else 0
                )
            } else null
        } catch (e: NumberFormatException) {
            null
        }
    }

    private data class ParsedTime(
        val hour: Int,
        val minute: Int,
        val second: Int = 0
    )

    fun isFriday(): Boolean {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY
    }
    /**
     * Compares against today only, with no wrap at midnight, so a prayer later today gives a
     * negative count; for example, now 13:10 and prayer "12:40" gives 790 - 760 = 30.
     */
    fun getMinutesSincePrayerTime(prayerTime: String?): Int {
        if (prayerTime.isNullOrEmpty()) return Int.MAX_VALUE
        
        return try {
            val now = Calendar.getInstance()
            val currentMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 +
                    now.get(Calendar.MINUTE)

            val parts = prayerTime.split(":")
            if (parts.size >= 2) {
                val hour = parts[0].toInt()
                val minute = parts[1].toInt()
                val prayerMinutes = hour * 60 + minute
                
                currentMinutes - prayerMinutes
            } else {
                Int.MAX_VALUE
            }
        } catch (e: Exception) {
            Int.MAX_VALUE
        }
    }

    /**
     * Subtracts hours and minutes separately, borrowing an hour when minutes go negative and
     * adding a day when hours go negative; for example, now 22:50 and prayer "05:10" gives hours
     * -17 and minutes -40, then -18 and 20, then 6 and 20, so 380 minutes.
     */
    fun calculateRemainingTime(prayerTime: String?): Int {
        if (prayerTime.isNullOrEmpty()) return 0
        
        return try {
            val now = Calendar.getInstance()
            val currentHour = now.get(Calendar.HOUR_OF_DAY)
            val currentMinute = now.get(Calendar.MINUTE)

            val parts = prayerTime.split(":")
            if (parts.size >= 2) {
                val prayerHour = parts[0].toInt()
                val prayerMinute = parts[1].toInt()

                var hoursRemaining = prayerHour - currentHour
                var minutesRemaining = prayerMinute - currentMinute
                if (minutesRemaining < 0) {
                    hoursRemaining--
                    minutesRemaining += 60
                }
                if (hoursRemaining < 0) {
                    hoursRemaining += 24
                }
                hoursRemaining * 60 + minutesRemaining
            } else 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Adding one day to a negative difference makes a time already passed today count toward
     * tomorrow; for example, prayer 05:00:00 at 06:00:00 gives -3600 + 86400 = 82800 seconds.
     */
    private fun calculateTimeRemainingInSeconds(prayerTime: String?): Long? {
        val parsedTime = parseTimeString(prayerTime) ?: return null

        val now = Calendar.getInstance()
        val nowSeconds = now.get(Calendar.HOUR_OF_DAY) * SECONDS_PER_HOUR +
                now.get(Calendar.MINUTE) * SECONDS_PER_MINUTE +
                now.get(Calendar.SECOND)

        val prayerSeconds = parsedTime.hour * SECONDS_PER_HOUR +
                parsedTime.minute * SECONDS_PER_MINUTE +
                parsedTime.second

        val diff = prayerSeconds - nowSeconds
        return if (diff < 0) (diff + SECONDS_PER_DAY).toLong() else diff.toLong()
    }

    private fun formatSecondsAsHHMMSS(seconds: Long): String {
        if (seconds < 0) return "-00:00:00"

        val hours = seconds / SECONDS_PER_HOUR
        val minutes = (seconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE
        val secs = seconds % SECONDS_PER_MINUTE

        // Leading zero fields are dropped: 3725 seconds gives "01:02:05", 125 gives "02:05" and 5
        // gives "5".
        return when {
            hours > 0 -> String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
            minutes > 0 -> String.format(Locale.US, "%02d:%02d", minutes, secs)
            else -> secs.toString()
        }
    }

    /**
     * An empty or unparseable prayer time shows "00:00:00" rather than a countdown.
     */
    fun calculateAndFormatTimeRemaining(prayerTime: String?): String {
        val seconds = calculateTimeRemainingInSeconds(prayerTime)
        return if (seconds != null) {
            formatSecondsAsHHMMSS(seconds)
        } else {
            "00:00:00"
        }
    }
    /**
     * Only hour and minute are compared, so seconds are ignored, and the test is strict, so equal
     * times return false.
     */
    private fun isTimeBefore(time1: String?, time2: String?): Boolean {
        if (time1.isNullOrEmpty() || time2.isNullOrEmpty()) return false

        return try {
            val parts1 = time1.split(":")
            val parts2 = time2.split(":")

            if (parts1.size >= 2 && parts2.size >= 2) {
                val hour1 = parts1[0].toInt()
                val min1 = parts1[1].toInt()
                val hour2 = parts2[0].toInt()
                val min2 = parts2[1].toInt()

                if (hour1 != hour2) {
                    hour1 < hour2
                } else {
                    min1 < min2
                }
            } else false
        } catch (e: Exception) {
            false
        }
    }

    fun hasPrayerTimePassed(prayerTime: String?): Boolean {
        if (prayerTime.isNullOrEmpty()) return true
        
        return try {
            val now = Calendar.getInstance()
            // Zero padding to "HH:mm" gives isTimeBefore the same two-part shape as the prayer
            // time.
            val currentTimeString = String.format(
                Locale.US,
                "%02d:%02d",
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE)
            )
            val currentBeforePrayer = isTimeBefore(currentTimeString, prayerTime)

            // A prayer in the current minute counts as passed, because equal times are not
            // "before".
            !currentBeforePrayer
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Check if a prayer time has passed with grace period
     * Prayer is considered "passed" only after graceMinutes have elapsed since prayer time.
     * @param prayerTime Prayer time in "HH:mm" format
     * @param graceMinutes Grace period in minutes (default 30)
     * @return true if prayer time + grace period has passed, false otherwise
     */
    fun hasPrayerTimePassedWithGrace(prayerTime: String?, graceMinutes: Int = 30): Boolean {
        if (prayerTime.isNullOrEmpty()) return true

        return try {
            // With the default grace of 30, prayer "12:40" at 13:10 gives 30, which is not above
            // 30, so false; at 13:11 it gives 31 and true. A prayer later today gives a negative
            // count and false.
            val minutesSincePrayer = getMinutesSincePrayerTime(prayerTime)
            // Prayer has passed only if current time > prayer time + grace period
            // For Int.MAX_VALUE (invalid prayer time), this will be > graceMinutes, returning true
            minutesSincePrayer >= 0 && minutesSincePrayer > graceMinutes
        } catch (e: Exception) {
            true // On error, assume prayer has passed
        }
    }
}
