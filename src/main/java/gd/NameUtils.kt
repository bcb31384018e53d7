package gd

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

object NameUtils {
    private val counter = AtomicInteger()

    /** [prefix] + time + a counter, so two names made in the same millisecond still differ. */
    fun uniqueName(prefix: String): String =
        prefix + SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date()) + "_" + counter.incrementAndGet()
}
