/*
 * Works out day bounds in the Asia/Shanghai time zone, whatever zone the device uses. startOfDay
 * and endOfDay set a timestamp's clock fields to 00:00:00.000 or 23:59:59.999 on the same Shanghai
 * date. isToday checks whether a timestamp lies within those bounds for the current moment.
 */
package app.media

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object ShanghaiTime {
    /**
     * Equals 604,800,000 ms; DAY_MILLIS equals 86,400,000 ms.
     */
    val WEEK_MILLIS: Long = 7L * 24 * 60 * 60 * 1000
    val DAY_MILLIS : Long = 24L * 60 * 60 * 1000

    fun endOfDay(timeMillis: Long): Long {
        // A new Calendar is made on each call, so calls share no mutable state.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
        calendar.time = Date(timeMillis)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.timeInMillis
    }

    fun startOfDay(timeMillis: Long): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
        calendar.time = Date(timeMillis)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    fun isToday(timeMillis: Long): Boolean {
        val now = System.currentTimeMillis()
        val start = startOfDay(now)
        val end = endOfDay(now)
        // Both ends are inclusive, so a timestamp at exactly 23:59:59.999 Shanghai time still
        // counts as today.
        return start <= timeMillis && timeMillis <= end
    }
}

/** The `ShanghaiTime.instance` call form. */
val ShanghaiTime.instance: ShanghaiTime get() = this
