package helper

import android.view.View
import com.tellevo.videomake.activity.render.RatioLayoutRunnable
import com.tellevo.videomake.activity.render.RenderActivity

/**
 * Keeps the editor's preview surface fitted to the template's aspect ratio: once started (after
 * the screen is laid out) it fits it again whenever the top container changes size, for example
 * when the system-bar insets pad the screen, until released.
 */
class RenderHelper(private val activity: RenderActivity) {

    private val refit = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            // Posted: constraints are not changed in the middle of a layout pass.
            view.post(RatioLayoutRunnable(view, activity))
        }
    }

    fun start() {
        activity.binding.topContainer.addOnLayoutChangeListener(refit)
    }

    fun release() {
        activity.binding.topContainer.removeOnLayoutChangeListener(refit)
    }
}
