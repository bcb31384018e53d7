/*
 * Starts the activity's media picking and hides the tooltip. The tapped view stays locked until
 * ExportClickRunnable runs after delayMs.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class ExportClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        activity.pickMedia()
        activity.hideTooltip()
        view.postDelayed(ExportClickRunnable(view), delayMs)
    }
}
