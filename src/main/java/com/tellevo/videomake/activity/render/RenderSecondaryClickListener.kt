package com.tellevo.videomake.activity.render

import android.view.View

class RenderSecondaryClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: RenderActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        target.isClickable = false
        activity.hideTrimPanel()
        // Unlike the other trim listeners, no trim range is applied here; the panel closes and
        // rendering restarts.
        activity.restartRender()
        // Re-enable after the delay so quick repeated taps are ignored
        target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
