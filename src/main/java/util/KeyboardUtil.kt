package util

import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Soft keyboard for a text field (through utilcode's KeyboardUtils).
 */
object KeyboardUtil {
    fun showKeyboard(editText: EditText) {
        KeyboardUtils.showSoftInput(editText)
    }

    fun hideKeyboard(editText: EditText) {
        KeyboardUtils.hideSoftInput(editText)
    }
}
