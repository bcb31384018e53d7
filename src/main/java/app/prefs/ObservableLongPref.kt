/*
 * Makes a LongPref writable, storing changed values and reporting the old and new values to
 * onWriteValue.
 */
package app.prefs

import kotlin.reflect.KProperty

class ObservableLongPref(
    key: String,
    defaultValue: Long? = null,
    onReadValue: (thisRef: Any, value: Long) -> Unit = { _, _ -> },
    private val onWriteValue: (thisRef: Any, oldValue: Long, newValue: Long) -> Unit = { _, _, _ -> }
) : LongPref(key, defaultValue, onReadValue) {

    operator fun setValue(thisRef: SharedPrefs, property: KProperty<*>, value: Long) {
        val oldValue = internalGetValue(thisRef, property)
        if (oldValue == value) return
        thisRef.setLong(key, value)
        // When an editor exists, its apply has already updated the in-memory values, so reading
        // the key inside this callback returns the new value.
        onWriteValue(thisRef, oldValue, value)
    }
}
