/*
 * Passes the caller's intent through unchanged and wraps the returned code and data in an
 * ActivityResult, with no synchronous shortcut.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object
}
