package app.media

import java.util.Locale

/** Shows a length of time as minutes and seconds, for example 75000 ms as "01:15". */
object TimeFormatter {
    fun format(ms: Int): String {
        val seconds = ms / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    fun formatDuration(ms: Int): String = format(ms)
}
