/*
 * Sends a tap to the activity's back-press handling. The view is disabled first, and
 * BackPressClickRunnable restores it after delayMs.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class BackPressClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        activity.onBackPressed()
        view.postDelayed(BackPressClickRunnable(view), delayMs)
    }
}
