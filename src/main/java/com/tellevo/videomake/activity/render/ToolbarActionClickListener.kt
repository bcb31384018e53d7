/*
 * Opens the activity's music selection on tap. The view stays unclickable until
 * ToolbarActionClickRunnable restores it after delayMs.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class ToolbarActionClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        activity.openMusicSelect()
        view.postDelayed(ToolbarActionClickRunnable(view), delayMs)
    }
}
