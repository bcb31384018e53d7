package app.prefs

/**
 * Keeps an onWriteValue taking old and new sets. The class body adds no operators.
 */
class ObservableStringSetPref(
    key: String,
    defaultValue: LinkedHashSet<String>? = null,
    onReadValue: (thisRef: Any, value: LinkedHashSet<String>) -> Unit = { _, _ -> },
    private val onWriteValue: (thisRef: Any, oldValue: LinkedHashSet<String>, newValue: LinkedHashSet<String>) -> Unit = { _, _, _ -> }
) : StringSetPref(key, defaultValue, onReadValue) {

}
