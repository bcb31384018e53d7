/*
 * Opens the trim panel on tap. The view stays unclickable until SecondActionClickRunnable restores
 * it after delayMs.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class SecondActionClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        activity.showTrimPanel()
        view.postDelayed(SecondActionClickRunnable(view), delayMs)
    }
}
