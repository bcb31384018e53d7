/*
 * Property delegate that reads an Int under a fixed key from a SharedPrefs receiver; a null
 * default reads as 0, and only delegated reads invoke onReadValue.
 */
package app.prefs

import kotlin.reflect.KProperty

open class IntPref(
    val key: String,
    private val defaultValue: Int?,
    val onReadValue: (thisRef: Any, value: Int) -> Unit
) {
    internal fun internalGetValue(
        thisRef: SharedPrefs,
        property: KProperty<*>,
        skipOnRead: Boolean = true
    ): Int {
        val v = thisRef.getInt(key, defaultValue ?: 0)
        if (!skipOnRead) onReadValue(thisRef, v)
        return v
    }

    operator fun getValue(thisRef: SharedPrefs, property: KProperty<*>): Int {
        return internalGetValue(thisRef, property, false)
    }
}
