/*
 * Formats the current date and clock time into display strings, and computes countdowns and
 * elapsed intervals against prayer time strings of the form "H:mm" or "H:mm:ss". Each calculation
 * reads the device clock afresh through Calendar.getInstance() and compares times within a single
 * day. Countdowns wrap a negative difference forward by 24 hours, while the "since" methods return
 * the plain signed difference. Parsing uses split(":") inline or goes through parseTimeString, and
 * unparseable input gives a fallback value (empty string, zero, null, MAX_VALUE or a "coming soon"
 * resource) instead of an exception. The object keeps no mutable state, so its methods can be
 * called in any order.
 */
package ae.gov.bririnia.salahtimingapp.presentation.utils

import ae.gov.bririnia.salahtimingapp.R
import android.content.Context
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Utility class for date and time formatting and calculations
 */
object DateTimeUtils {

    private const val TAG = "DateTimeUtils"
    private const val HOURS_PER_DAY = 24
    private const val MINUTES_PER_HOUR = 60
    private const val SECONDS_PER_MINUTE = 60
    /**
     * SECONDS_PER_HOUR is 3600 and SECONDS_PER_DAY is 86400; the day constant wraps second-based
     * countdowns past midnight.
     */
    private const val SECONDS_PER_HOUR = SECONDS_PER_MINUTE * MINUTES_PER_HOUR
    private const val SECONDS_PER_DAY = SECONDS_PER_HOUR * HOURS_PER_DAY

    /**
     * Data class for parsed time components
     */
    private data class ParsedTime(
        val hour: Int,
        val minute: Int,
        val second: Int = 0
    )

    /**
     * Keys are the Calendar.DAY_OF_WEEK constants (SUNDAY through SATURDAY); any other value
     * yields an empty string.
     */
    private fun getArabicDay(context: Context, dayOfWeek: Int): String {
        return when (dayOfWeek) {
            Calendar.SUNDAY -> context.getString(R.string.day_sunday)
            Calendar.MONDAY -> context.getString(R.string.day_monday)
            Calendar.TUESDAY -> context.getString(R.string.day_tuesday)
            Calendar.WEDNESDAY -> context.getString(R.string.day_wednesday)
            Calendar.THURSDAY -> context.getString(R.string.day_thursday)
            Calendar.FRIDAY -> context.getString(R.string.day_friday)
            Calendar.SATURDAY -> context.getString(R.string.day_saturday)
            else -> ""
        }
    }

    /**
     * Expects a 1-based month (1..12), unlike Calendar.MONTH, which starts at 0; values outside
     * that range yield an empty string.
     */
    private fun getArabicMonth(context: Context, month: Int): String {
        return when (month) {
            1 -> context.getString(R.string.month_january)
            2 -> context.getString(R.string.month_february)
            3 -> context.getString(R.string.month_march)
            4 -> context.getString(R.string.month_april)
            5 -> context.getString(R.string.month_may)
            6 -> context.getString(R.string.month_june)
            7 -> context.getString(R.string.month_july)
            8 -> context.getString(R.string.month_august)
            9 -> context.getString(R.string.month_september)
            10 -> context.getString(R.string.month_october)
            11 -> context.getString(R.string.month_november)
            12 -> context.getString(R.string.month_december)
            else -> ""
        }
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale is, giving year-month-day with
     * zero-padded month and day.
     */
    fun getCurrentSimpleDate(): String {
        val calendar = Calendar.getInstance()
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
    }

    fun getCurrentDateInArabic(context: Context): String {
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH counts January as 0, so adding 1 matches the 1..12 keys of
        // getArabicMonth.
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)

        val arabicDay = getArabicDay(context, dayOfWeek)
        val arabicMonth = getArabicMonth(context, month)

        return String.format(Locale.US, "%s\u060c %d %s %d", arabicDay, dayOfMonth, arabicMonth, year)
    }

    /**
     * Returns "" if any of the three parts is null or empty; otherwise it joins them with spaces
     * behind U+200E, the Unicode left-to-right mark.
     */
    fun formatHijriDate(hDay: String?, hMonth: String?, hYear: String?): String {
        return if (hDay.isNullOrEmpty() || hMonth.isNullOrEmpty() || hYear.isNullOrEmpty()) {
            ""
        } else {
            "\u200E$hDay $hMonth $hYear"
        }
    }

    /**
     * Formats time in Arabic with AM/PM indicators and validates input
     * Accepts both "3:57" and "3:57:00" formats
     */
    fun formatTimeWithArabicAmPm(context: Context, time: String?): Pair<String, String> {
        // Any seconds in the input are dropped, so "15:57:00" becomes "3:57" with the pm string.
        return formatTimeWithAmPm(context, time, includeSeconds = false)
    }

    /**
     * Formats time in Arabic with AM/PM indicators, preserving seconds if present
     */
    fun formatTimeWithArabicAmPmAndSeconds(context: Context, time: String?): Pair<String, String> {
        // Seconds are kept only when the input has a third part: "15:05:09" becomes "3:05:09", but
        // "15:05" stays "3:05".
        return formatTimeWithAmPm(context, time, includeSeconds = true)
    }

    /**
     * Common implementation for time formatting with AM/PM
     */
    private fun formatTimeWithAmPm(
        context: Context,
        time: String?,
        includeSeconds: Boolean
    ): Pair<String, String> {
        // Null or empty input gives two empty strings rather than an error.
        if (time.isNullOrEmpty()) {
            return Pair("", "")
        }

        return try {
            val parts = time.split(":")
            // Input without a colon is returned unchanged as the time, with an empty am/pm part.
            if (parts.size < 2) {
                return Pair(time, "")
            }

            // Only the hour is parsed as a number, and a non-numeric hour throws into the catch
            // below. Minute and second stay as the original text, so leading zeros such as "05"
            // survive unchanged.
            val hour = parts[0].toInt()
            val minute = parts[1]
            val second = if (includeSeconds && parts.size >= 3) parts[2] else null

            // Converts to 12-hour form: 0 becomes 12 am, 1..11 stay am, 12 is pm, and 13..23 lose
            // 12 and are pm (for example 15 becomes 3 pm).
            val (displayHour, ampm) = when {
                hour == 0 -> Pair(12, context.getString(R.string.am))
                hour < 12 -> Pair(hour, context.getString(R.string.am))
                hour == 12 -> Pair(12, context.getString(R.string.pm))
                else -> Pair(hour - 12, context.getString(R.string.pm))
            }

            // displayHour is not zero-padded, so "09:30" comes out as "9:30".
            val formattedTime = if (second != null) {
                "$displayHour:$minute:$second"
            } else {
                "$displayHour:$minute"
            }

            Pair(formattedTime, ampm)
        } catch (e: Exception) {
            e.printStackTrace()
            // On a parse failure the raw input is returned as the time, with an empty am/pm part.
            Pair(time, "")
        }
    }

    /**
     * Gets current time with Arabic formatting
     * @param includeSeconds if true, preserves seconds
     */
    fun getCurrentTime(context: Context, includeSeconds: Boolean = true): Pair<String, String> {
        // Reads the clock once and builds a zero-padded 24-hour string before the AM/PM formatter
        // reshapes it; for example 15:07:45 becomes "3:07:45" with the pm string.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        val timeString = if (includeSeconds) {
            String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second)
        } else {
            String.format(Locale.US, "%02d:%02d", hour, minute)
        }

        // includeSeconds picks both the string shape above and the formatter, so the two stay
        // consistent.
        return if (includeSeconds) {
            formatTimeWithArabicAmPmAndSeconds(context, timeString)
        } else {
            formatTimeWithArabicAmPm(context, timeString)
        }
    }

    /**
     * Calculates time remaining in minutes
     */
    fun calculateRemainingTime(prayerTime: String?): Int {
        // Counts minutes to the next occurrence of the given hour and minute, ignoring seconds.
        // Null, empty, colon-less or unparseable input returns 0, the same value as a prayer time
        // that is this very minute.
        if (prayerTime.isNullOrEmpty()) return 0

        try {
            val calendar = Calendar.getInstance()
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = calendar.get(Calendar.MINUTE)

            val parts = prayerTime.split(":")
            if (parts.size < 2) return 0

            val prayerHour = parts[0].toInt()
            val prayerMinute = parts[1].toInt()

            var hoursDiff = prayerHour - currentHour
            var minutesDiff = prayerMinute - currentMinute

            // Borrows an hour when the minutes go negative: with the time now 10:50 and the prayer
            // at 12:15, the difference is 2 h −35 min, which becomes 1 h 25 min, giving 85.
            if (minutesDiff < 0) {
                hoursDiff--
                minutesDiff += MINUTES_PER_HOUR
            }

            // A time already past today wraps to tomorrow: with the time now 20:00 and the prayer
            // at 05:00, −15 + 24 gives 9 h, which is 540 minutes. An equal time gives 0, not 1440.
            if (hoursDiff < 0) {
                hoursDiff += HOURS_PER_DAY
            }

            return (hoursDiff * MINUTES_PER_HOUR) + minutesDiff
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Calculates and returns human-readable time remaining
     */
    fun calculateTimeRemaining(context: Context, prayerTime: String?): String {
        // Uses the same borrow-and-wrap arithmetic as calculateRemainingTime but returns text;
        // null or empty input gives "" rather than coming_soon.
        if (prayerTime.isNullOrEmpty()) return ""

        try {
            val calendar = Calendar.getInstance()
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = calendar.get(Calendar.MINUTE)

            val parts = prayerTime.split(":")
            if (parts.size < 2) return context.getString(R.string.coming_soon)

            val prayerHour = parts[0].toInt()
            val prayerMinute = parts[1].toInt()

            var remainingHours = prayerHour - currentHour
            var remainingMinutes = prayerMinute - currentMinute

            if (remainingMinutes < 0) {
                remainingHours--
                remainingMinutes += MINUTES_PER_HOUR
            }

            if (remainingHours < 0) {
                remainingHours += HOURS_PER_DAY
            }

            // For in-range inputs the hours are 0..23 and the minutes are 0..59 after the borrow,
            // so the else branch is reached only at 0 h 0 min. For example, 1 h 25 min becomes "1
            // <hour> <and> 25 <minute>", and exactly one hour uses the one_hour resource.
            return when {
                remainingHours == 0 && remainingMinutes > 0 ->
                    "$remainingMinutes ${context.getString(R.string.minute)}"

                remainingHours == 1 && remainingMinutes == 0 ->
                    context.getString(R.string.one_hour)

                remainingHours > 0 && remainingMinutes == 0 ->
                    "$remainingHours ${context.getString(R.string.hour)}"

                remainingHours > 0 && remainingMinutes > 0 ->
                    "$remainingHours ${context.getString(R.string.hour)} " +
                            "${context.getString(R.string.and)} $remainingMinutes " +
                            "${context.getString(R.string.minute)}"

                else -> context.getString(R.string.coming_soon)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return context.getString(R.string.coming_soon)
        }
    }

    /**
     * Parses a time string like "05:24" or "05:24:00" into components
     */
    private fun parseTimeString(timeString: String?): ParsedTime? {
        // Requires at least two colon-separated parts; a third part becomes the seconds (default
        // 0), and further parts are ignored. The values are not range-checked, and only
        // NumberFormatException is caught, logged and turned into null.
        if (timeString.isNullOrEmpty()) return null

        return try {
            val parts = timeString.split(":")
            if (parts.size < 2) return null

            ParsedTime(
                hour = parts[0].toInt(),
                minute = parts[1].toInt(),
                second = if (parts.size >= 3) parts[2].toInt() else 0
            )
        } catch (e: NumberFormatException) {
            Log.e(TAG, "Invalid time format: $timeString", e)
            null
        }
    }

    /**
     * Calculates total seconds remaining until prayer time
     */
    fun calculateTimeRemainingInSeconds(prayerTime: String?): Long? {
        // Returns null when the time cannot be parsed. Otherwise it compares seconds of the day
        // and wraps forward: with the time now 23:59:30 (86370) and the prayer at 00:00:10 (10),
        // −86360 + 86400 gives 40.
        val parsedTime = parseTimeString(prayerTime) ?: return null

        val calendar = Calendar.getInstance()
        val currentSecondsOfDay = (calendar.get(Calendar.HOUR_OF_DAY) * SECONDS_PER_HOUR) +
                (calendar.get(Calendar.MINUTE) * SECONDS_PER_MINUTE) +
                calendar.get(Calendar.SECOND)

        val prayerSecondsOfDay = (parsedTime.hour * SECONDS_PER_HOUR) +
                (parsedTime.minute * SECONDS_PER_MINUTE) +
                parsedTime.second

        var diff = prayerSecondsOfDay - currentSecondsOfDay
        if (diff < 0) {
            diff += SECONDS_PER_DAY // Add 24 hours if prayer time is tomorrow
        }

        return diff.toLong()
    }

    /**
     * Formats seconds into HH:mm:ss format
     */
    fun formatSecondsAsHHMMSS(seconds: Long): String {
        // Any negative count renders as the fixed text "-00:00:00".
        if (seconds < 0) return "-00:00:00"

        // Splits the count into fields, for example 3725 becomes 1 h, 2 min and 5 s.
        val hours = seconds / SECONDS_PER_HOUR
        val minutes = (seconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE
        val secs = seconds % SECONDS_PER_MINUTE

        // If we're in the last hour, show MM:SS format
        return when {
            // Leading zero fields are dropped: 3725 gives "01:02:05", 125 gives "02:05", and 45
            // gives "45" with no padding or colon.
            hours > 0 -> String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
            minutes > 0 -> String.format(Locale.US, "%02d:%02d", minutes, secs)
            else -> secs.toString()
        }
    }

    /**
     * Calculates time remaining and formats it as HH:mm:ss
     */
    fun calculateAndFormatTimeRemaining(prayerTime: String?): String {
        // Bad input yields "00:00:00", while a real zero count from formatSecondsAsHHMMSS renders
        // as "0".
        if (prayerTime.isNullOrEmpty()) {
            Log.w("DateTimeUtils", "Prayer time is null or empty, returning default")
            return "00:00:00"
        }

        val timeRemainingSeconds = calculateTimeRemainingInSeconds(prayerTime)

        if (timeRemainingSeconds == null) {
            Log.w("DateTimeUtils", "Failed to calculate remaining time for: $prayerTime, returning default")
            return "00:00:00"
        }

        return formatSecondsAsHHMMSS(timeRemainingSeconds)
    }

    /**
     * A negative offset or unparseable time returns ""; any seconds in the input are discarded.
     */
    fun calculateTimeAfterOffsetString(time: String?, offsetMinutes: Int): String {
        if (offsetMinutes < 0) return ""

        val parsedTime = parseTimeString(time) ?: return ""

        // Adds the offset in minutes since midnight and wraps modulo one day: 23:50 plus 20 gives
        // 1450, which is hour 24 % 24 = 0 and minute 10, so the result is "00:10:00".
        val totalMinutes = (parsedTime.hour * MINUTES_PER_HOUR) +
                parsedTime.minute + offsetMinutes

        val newHour = (totalMinutes / MINUTES_PER_HOUR) % HOURS_PER_DAY
        val newMinute = totalMinutes % MINUTES_PER_HOUR

        return String.format(Locale.US, "%02d:%02d:00", newHour, newMinute)
    }

    /**
     * Checks if time1 is before time2
     */
    fun isTimeBefore(time1: String?, time2: String?): Boolean {
        // Compares only hours and then minutes, ignoring seconds, so two times in the same minute
        // are not "before" each other. There is no midnight wrap, and null, empty or malformed
        // input gives false.
        if (time1.isNullOrEmpty() || time2.isNullOrEmpty()) return false

        return try {
            val parts1 = time1.split(":")
            val parts2 = time2.split(":")

            if (parts1.size < 2 || parts2.size < 2) return false

            val hour1 = parts1[0].toInt()
            val minute1 = parts1[1].toInt()
            val hour2 = parts2[0].toInt()
            val minute2 = parts2[1].toInt()

            if (hour1 != hour2) {
                hour1 < hour2
            } else {
                minute1 < minute2
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Checks if a prayer time has already passed for today
     */
    fun hasPrayerTimePassed(prayerTime: String?): Boolean {
        // Null or empty input counts as passed.
        if (prayerTime.isNullOrEmpty()) return true

        return try {
            val calendar = Calendar.getInstance()
            val currentTime = String.format(
                Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)
            )

            // A time counts as passed unless the current minute is strictly earlier, so the exact
            // prayer minute already counts as passed. A malformed prayer time makes isTimeBefore
            // return false and so also counts as passed.
            !isTimeBefore(currentTime, prayerTime)
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Checks if prayer time has passed beyond a grace period
     * @param graceMinutes Grace period in minutes before hiding the prayer row
     */
    fun hasPrayerTimePassedWithGrace(
        prayerTime: String?, graceMinutes: Int = 30
    ): Boolean {
        // With the prayer at 12:00 and a grace of 30, this gives false at 12:30 and true from
        // 12:31. An unparseable time gets Int.MAX_VALUE from getMinutesSincePrayerTime and so
        // counts as passed.
        if (prayerTime.isNullOrEmpty()) return true

        return try {
            val minutesSincePassed = getMinutesSincePrayerTime(prayerTime)
            if (minutesSincePassed < 0) return false  // Prayer time hasn't come yet today
            minutesSincePassed > graceMinutes
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Gets seconds elapsed since prayer time today
     * Negative if prayer time hasn't come yet today; MAX_VALUE if the time can't be parsed
     */
    fun getSecondsSincePrayerTime(prayerTime: String?): Long {
        // Returns the signed difference of seconds of the day with no day wrap, so for in-range
        // inputs it lies within ±86399; with the time now 12:00:30 and the prayer at 12:00:00, it
        // gives 30.
        if (prayerTime.isNullOrEmpty()) return Long.MAX_VALUE

        val parsedTime = parseTimeString(prayerTime) ?: return Long.MAX_VALUE

        val calendar = Calendar.getInstance()
        val currentSecondsOfDay = (calendar.get(Calendar.HOUR_OF_DAY) * SECONDS_PER_HOUR) +
                (calendar.get(Calendar.MINUTE) * SECONDS_PER_MINUTE) +
                calendar.get(Calendar.SECOND)

        val prayerSecondsOfDay = (parsedTime.hour * SECONDS_PER_HOUR) +
                (parsedTime.minute * SECONDS_PER_MINUTE) +
                parsedTime.second

        return (currentSecondsOfDay - prayerSecondsOfDay).toLong()
    }

    /**
     * Gets minutes elapsed since prayer time today
     */
    fun getMinutesSincePrayerTime(prayerTime: String?): Int {
        // Ignores seconds on both sides and returns Int.MAX_VALUE for null, empty, colon-less or
        // unparseable input, so threshold checks treat an unknown time as long past.
        if (prayerTime.isNullOrEmpty()) return Int.MAX_VALUE

        return try {
            val calendar = Calendar.getInstance()
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = calendar.get(Calendar.MINUTE)

            val parts = prayerTime.split(":")
            if (parts.size < 2) return Int.MAX_VALUE

            val prayerHour = parts[0].toInt()
            val prayerMinute = parts[1].toInt()

            val currentTotalMinutes = currentHour * MINUTES_PER_HOUR + currentMinute
            val prayerTotalMinutes = prayerHour * MINUTES_PER_HOUR + prayerMinute

            currentTotalMinutes - prayerTotalMinutes
        } catch (e: Exception) {
            e.printStackTrace()
            Int.MAX_VALUE
        }
    }

    /**
     * Calculates the time after an offset and formats it with Arabic AM/PM
     */
    fun calculateTimeAfterOffset(
        context: Context, time: String?, offsetMinutes: Int
    ): Pair<String, String> {
        // A negative offset, or null, empty or colon-less input, gives a pair of empty strings.
        if (time.isNullOrEmpty() || offsetMinutes < 0) return Pair("", "")

        return try {
            val parts = time.split(":")
            if (parts.size < 2) return Pair("", "")

            var newHour = parts[0].toInt()
            var newMinute = parts[1].toInt() + offsetMinutes

            // Carries minutes into hours one hour per iteration and then subtracts a day once:
            // 23:50 plus 20 gives 24:10, then 00:10, which displays as "12:10" am.
            while (newMinute >= MINUTES_PER_HOUR) {
                newMinute -= MINUTES_PER_HOUR
                newHour++
            }

            if (newHour >= HOURS_PER_DAY) {
                newHour -= HOURS_PER_DAY
            }

            // Builds the zero-padded "HH:mm:00" shape that the AM/PM formatter expects; its
            // seconds are dropped there.
            val timeString = String.format(Locale.US, "%02d:%02d:00", newHour, newMinute)
            formatTimeWithArabicAmPm(context, timeString)
        } catch (e: Exception) {
            e.printStackTrace()
            Pair("", "")
        }
    }

    /**
     * Formats minutes as Arabic text
     */
    fun formatMinutesAsArabic(context: Context, minutes: Int): String {
        // 0 maps to the now resource and 1 to one_minute; any other value, including a negative
        // one, renders as "<n> <minute>".
        return when (minutes) {
            0 -> context.getString(R.string.now)
            1 -> context.getString(R.string.one_minute)
            else -> "$minutes ${context.getString(R.string.minute)}"
        }
    }

    /**
     * Checks if today is Friday
     */
    fun isFriday(): Boolean {
        // Calendar.getInstance() uses the device's default time zone, so "today" follows the
        // device clock settings.
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY
    }
}
