package app.media

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object MediaUtils {
    /** False when the activity behind [context] is finishing or destroyed (Glide refuses those). */
    fun isContextValid(context: Context?): Boolean {
        var ctx = context
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        return ctx !is Activity || (!ctx.isFinishing && !ctx.isDestroyed)
    }
}
