/*
 * Property delegate that reads a String under a fixed key from a SharedPrefs receiver, reporting
 * each delegated read to onReadValue.
 */
package app.prefs

import kotlin.reflect.KProperty

open class StringPref(
    val key: String,
    private val defaultValue: String?,
    val onReadValue: (thisRef: Any, value: String) -> Unit
) {
    internal fun internalGetValue(
        thisRef: SharedPrefs,
        property: KProperty<*>,
        skipOnRead: Boolean = true
    ): String {
        // A null default becomes the empty string, so a missing key with no default reads as "".
        val v = thisRef.getString(key, defaultValue ?: "" )
        if (!skipOnRead) onReadValue(thisRef, v)
        return v
    }

    operator fun getValue(thisRef: SharedPrefs, property: KProperty<*>): String {
        return internalGetValue(thisRef, property, false)
    }
}
