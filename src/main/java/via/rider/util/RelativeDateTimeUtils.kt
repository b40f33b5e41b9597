/*
 * Formats an epoch-millisecond time relative to the current clock, choosing either a count of
 * minutes or a clock time with an optional date.
 */
package via.rider.util

import android.content.Context
import android.text.format.DateUtils
import java.util.TimeZone
import ridewithvia.mob.mogocfsamobile.R

object RelativeDateTimeUtils {
    enum class TimeFormat { Short }

    enum class MinutesFormat { Min }

    /** "5 min" under an hour from now, else the time, with the date when the day is [thresholdToHideDateInDays] or more away. */
    fun formatRelative(
        context: Context,
        millis: Long,
        timeFormat: TimeFormat,
        minutesFormat: MinutesFormat,
        thresholdToHideDateInDays: Int,
    ): String {
        val now = System.currentTimeMillis()
        // Past times also take this branch, and their negative difference becomes 0 minutes.
        // Example: a time 30 minutes ahead passes 30 to R.string.minutes_short.
        if (millis - now < DateUtils.HOUR_IN_MILLIS) {
            val minutes = ((millis - now) / DateUtils.MINUTE_IN_MILLIS).coerceAtLeast(0)
            return when (minutesFormat) {
                MinutesFormat.Min -> context.getString(R.string.minutes_short, minutes)
            }
        }
        var flags = when (timeFormat) {
            TimeFormat.Short -> DateUtils.FORMAT_SHOW_TIME
        }
        // Compares calendar days in the default time zone, not 24-hour spans. Example: with a
        // threshold of 1, a time two hours ahead that falls after local midnight shows its date.
        if (localDay(millis) - localDay(now) >= thresholdToHideDateInDays) {
            flags = flags or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
        }
        return DateUtils.formatDateTime(context, millis, flags)
    }

    private fun localDay(millis: Long): Long = (millis + TimeZone.getDefault().getOffset(millis)) / DateUtils.DAY_IN_MILLIS
}
