package app.prefs

/**
 * Holds key, default and read callback only. It defines no getValue or setValue itself.
 */
open class StringSetPref(
    val key: String,
    private val defaultValue: LinkedHashSet<String>?,
    val onReadValue: (thisRef: Any, value: LinkedHashSet<String>) -> Unit
)
