/*
 * Formats epoch-second timestamps as short clock times. The seconds are multiplied by 1000 for
 * Date, so 90 becomes 90,000 ms.
 */
package via.rider.util

import java.text.DateFormat
import java.util.Date

object TimeFormatUtils {
    /** Short clock time of an epoch-seconds timestamp in the device locale and time zone. */
    @JvmStatic
    fun formatTime(seconds: Long): String? = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(seconds * 1000L))
}
