/*
 * Property delegate that reads a Long under a fixed key from a SharedPrefs receiver, passing each
 * delegated read to onReadValue.
 */
package app.prefs

import kotlin.reflect.KProperty

open class LongPref(
    val key: String,
    private val defaultValue: Long?,
    val onReadValue: (thisRef: Any, value: Long) -> Unit
) {
    internal fun internalGetValue(
        thisRef: SharedPrefs,
        property: KProperty<*>,
        skipOnRead: Boolean = true
    ): Long {
        // A null default becomes 0, so a missing key with no default reads as 0.
        val v = thisRef.getLong(key, defaultValue ?: 0)
        if (!skipOnRead) onReadValue(thisRef, v)
        return v
    }

    operator fun getValue(thisRef: SharedPrefs, property: KProperty<*>): Long {
        return internalGetValue(thisRef, property, false)
    }
}
