/*
 * Opens the volume panel on tap. The view stays unclickable until ThirdActionClickRunnable
 * restores it after delayMs.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class ThirdActionClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        activity.showVolumePanel()
        view.postDelayed(ThirdActionClickRunnable(view), delayMs)
    }
}
