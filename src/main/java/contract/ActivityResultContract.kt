package contract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    // Returns a result right away when no activity has to be launched, else null.
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    class SynchronousResult<T>(val value: T)
}
