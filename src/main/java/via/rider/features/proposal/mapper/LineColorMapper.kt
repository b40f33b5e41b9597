/*
 * Turns a hex colour string into a colour int. Example: " #ff8800 " is trimmed, has its "#"
 * removed and put back, and is parsed. "zz" fails to parse and gives Color.DKGRAY.
 */
package via.rider.features.proposal.mapper

import android.graphics.Color
import androidx.annotation.ColorInt

object LineColorMapper {
    private const val DEFAULT_COLOR = Color.DKGRAY

    /** A hex colour with or without "#" (e.g. "FF8800"); the default when missing or invalid. */
    @ColorInt
    fun map(lineColor: String?): Int =
        lineColor?.trim()?.removePrefix("#")?.takeIf { it.isNotEmpty() }
            ?.let { runCatching { Color.parseColor("#$it") }.getOrNull() }
            ?: DEFAULT_COLOR
}
