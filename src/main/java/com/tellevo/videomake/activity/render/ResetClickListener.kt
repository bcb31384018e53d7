/*
 * Opens the activity's media picker and records the click with analytics. The view stays
 * unclickable until ResetClickRunnable runs after delayMs.
 */
package com.tellevo.videomake.activity.render

import android.view.View

import app.analytics.AnalyticsTracker

class ResetClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        activity.openMediaPicker()
        AnalyticsTracker.instance.logClickRMButton()
        view.postDelayed(ResetClickRunnable(view), delayMs)
    }
}
