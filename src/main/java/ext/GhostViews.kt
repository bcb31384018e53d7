package ext

import android.content.Context
import android.view.View
import app.media.MediaUtils

/** The ghost guide's child with [id]; it must be there. */
fun <T : View> View.findGhostTypedView(id: Int): T = findViewById<T>(id)!!

/** Runs [block] unless the activity behind this context is finishing or destroyed. */
fun Context.runIfActive(block: () -> Unit) {
    if (MediaUtils.isContextValid(this)) block()
}
