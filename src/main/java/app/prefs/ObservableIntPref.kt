/*
 * Makes an IntPref writable: the new value is compared with the stored one, then saved and passed
 * to onWriteValue.
 */
package app.prefs

import kotlin.reflect.KProperty

class ObservableIntPref(
    key: String,
    defaultValue: Int? = null,
    onReadValue: (thisRef: Any, value: Int) -> Unit = { _, _ -> },
    private val onWriteValue: (thisRef: Any, oldValue: Int, newValue: Int) -> Unit = { _, _, _ -> }
) : IntPref(key, defaultValue, onReadValue) {

    operator fun setValue(thisRef: SharedPrefs, property: KProperty<*>, value: Int) {
        val oldValue = internalGetValue(thisRef, property)
        // Example: stored 3, assigning 5 calls setInt and then onWriteValue(ref, 3, 5); assigning
        // 3 does neither.
        if (oldValue == value) return
        thisRef.setInt(key, value)
        onWriteValue(thisRef, oldValue, value)
    }
}
