/*
 * Property delegate that reads a boolean under a fixed key from a SharedPrefs receiver, using the
 * default or false, and reports each delegated read to onReadValue.
 */
package app.prefs

import kotlin.reflect.KProperty

open class BooleanPref(
    val key: String,
    private val defaultValue: Boolean?,
    val onReadValue: (thisRef: Any, value: Boolean) -> Unit
) {
    internal fun internalGetValue(
        thisRef: SharedPrefs,
        property: KProperty<*>,
        skipOnRead: Boolean = true
    ): Boolean {
        // Setters call this with skipOnRead left true, so only reads through getValue fire the
        // callback.
        val v =  thisRef.getBoolean(key, defaultValue ?: false)
        if (!skipOnRead) onReadValue(thisRef, v)
        return v
    }

    operator fun getValue(thisRef: SharedPrefs, property: KProperty<*>): Boolean {
        return internalGetValue(thisRef, property, false)
    }
}
