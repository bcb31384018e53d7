package app.media

import java.util.Locale

/** Shows a length of time as minutes and seconds, for example 75000 ms as "01:15". */
object TimeFormatter {
    fun format(ms: Int): String {
        val seconds = ms / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    fun formatDuration(ms: Int): String = format(ms)

    /** A time in seconds as hours, minutes and seconds, the way the native audio cut reads it: 75 as "00:01:15". */
    fun toTimeString(sec: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60)
}
