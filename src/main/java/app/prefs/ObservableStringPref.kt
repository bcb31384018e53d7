/*
 * Makes a StringPref writable, storing a changed string and then calling onWriteValue with the old
 * and new strings.
 */
package app.prefs

import kotlin.reflect.KProperty

class ObservableStringPref(
    key: String,
    defaultValue: String? = null,
    onReadValue: (thisRef: Any, value: String) -> Unit = { _, _ -> },
    private val onWriteValue: (thisRef: Any, oldValue: String, newValue: String) -> Unit = { _, _, _ -> }
) : StringPref(key, defaultValue, onReadValue) {

    operator fun setValue(thisRef: SharedPrefs, property: KProperty<*>, value: String) {
        val oldValue = internalGetValue(thisRef, property)
        // Strings compare by content, so assigning an equal string writes nothing.
        if (oldValue == value) return
        thisRef.setString(key, value)
        onWriteValue(thisRef, oldValue, value)
    }
}
