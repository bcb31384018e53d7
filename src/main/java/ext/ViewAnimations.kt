package ext

import android.view.View
import android.view.animation.OvershootInterpolator

/** Shows the view with a short springy scale-up from 60 %. */
fun View.bounceIn() {
    animate().cancel()
    visibility = View.VISIBLE
    scaleX = 0.6f
    scaleY = 0.6f
    animate().scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator(3f)).setDuration(400L).start()
}

/** Shows the view growing from nothing, faded in; a pop-out still running ends first. */
fun View.popIn() {
    animate().cancel()
    visibility = View.VISIBLE
    alpha = 0f
    scaleX = 0f
    scaleY = 0f
    animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200L).start()
}

/** Shrinks and fades the view out, hides it, then runs [endAction]. */
fun View.popOut(endAction: () -> Unit = {}) {
    animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(200L).withEndAction {
        visibility = View.INVISIBLE
        endAction()
    }.start()
}
