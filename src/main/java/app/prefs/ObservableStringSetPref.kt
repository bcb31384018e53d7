/*
 * Makes a StringSetPref writable, saving a changed set through the shared editor and then
 * reporting both sets.
 */
package app.prefs

import kotlin.reflect.KProperty

/**
 * Keeps an onWriteValue taking old and new sets.
 */
class ObservableStringSetPref(
    key: String,
    defaultValue: LinkedHashSet<String>? = null,
    onReadValue: (thisRef: Any, value: LinkedHashSet<String>) -> Unit = { _, _ -> },
    private val onWriteValue: (thisRef: Any, oldValue: LinkedHashSet<String>, newValue: LinkedHashSet<String>) -> Unit = { _, _, _ -> }
) : StringSetPref(key, defaultValue, onReadValue) {

    operator fun setValue(thisRef: SharedPrefs, property: KProperty<*>, value: LinkedHashSet<String>) {
        // The reader returns a fresh copy, so oldValue is never the set held by SharedPreferences.
        val oldValue = internalGetValue(thisRef)
        // Set equality ignores order, so {a, b} and {b, a} count as equal and neither the write
        // nor the callback happens.
        if (oldValue == value) return
        // Writes straight through the editor, not through a SharedPrefs setter.
        thisRef.editor?.putStringSet(key, value)
        thisRef.editor?.apply()
        onWriteValue(thisRef, oldValue, value)
    }
}
