/*
 * Hides the volume panel on tap. The view stays unclickable until ThrottledClickRunnable restores
 * it after delayMs.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class ThrottledClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        activity.hideVolumePanel()
        view.postDelayed(ThrottledClickRunnable(view), delayMs)
    }
}
