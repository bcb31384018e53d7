/*
 * Click handler that commits activity.trimRange to viewModel.trimRangeLive, hides the trim panel
 * and resumes the preview through RenderActivity.resumePreviewOf, then leaves target unclickable
 * for delayMillis.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class RenderPrimaryClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: RenderActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        target.isClickable = false
        activity.viewModel.trimRangeLive.value = activity.trimRange
        activity.hideTrimPanel()
        RenderActivity.resumePreviewOf(activity)
        // Re-enable after the delay so quick repeated taps are ignored
        target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
