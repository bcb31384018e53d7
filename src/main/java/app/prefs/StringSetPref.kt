package app.prefs

import kotlin.reflect.KProperty

/**
 * Holds key, default and read callback, and reads the stored set.
 */
open class StringSetPref(
    val key: String,
    private val defaultValue: LinkedHashSet<String>?,
    val onReadValue: (thisRef: Any, value: LinkedHashSet<String>) -> Unit
) {
    internal fun internalGetValue(thisRef: SharedPrefs, skipOnRead: Boolean = true): LinkedHashSet<String> {
        // A null default reads as an empty set.
        val v = LinkedHashSet(thisRef.preferences?.getStringSet(key, null) ?: defaultValue ?: LinkedHashSet())
        if (!skipOnRead) onReadValue(thisRef, v)
        return v
    }

    operator fun getValue(thisRef: SharedPrefs, property: KProperty<*>): LinkedHashSet<String> {
        return internalGetValue(thisRef, false)
    }
}
