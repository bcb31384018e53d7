/*
 * Adds a write side to BooleanPref: assigning the property stores the value and reports the old
 * and new values, skipping both when nothing changed.
 */
package app.prefs

import kotlin.reflect.KProperty

class ObservableBooleanPref(
    key: String,
    defaultValue: Boolean? = null,
    onReadValue: (thisRef: Any, value: Boolean) -> Unit = { _, _ -> },
    private val onWriteValue: (thisRef: Any, oldValue: Boolean, newValue: Boolean) -> Unit = { _, _, _ -> }
) : BooleanPref(key, defaultValue, onReadValue) {

    operator fun setValue(thisRef: SharedPrefs, property: KProperty<*>, value: Boolean) {
        // Reads with the callback suppressed, so a write never triggers onReadValue.
        val oldValue = internalGetValue(thisRef, property)
        if (oldValue == value) return
        thisRef.setBoolean(key, value)
        onWriteValue(thisRef, oldValue, value)
    }
}
