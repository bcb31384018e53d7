/*
 * Turns millisecond durations into clock text, with the seconds truncated: 65000 gives 01:05 and
 * 3723000 gives 1:02:03.
 */
package timeformat

import java.util.Locale

object TimeUtils {
    fun format(durationMs: Int): String = format(durationMs.toLong())

    /** Milliseconds as mm:ss, or h:mm:ss from an hour on. */
    fun format(durationMs: Long): String {
        val seconds = durationMs / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
