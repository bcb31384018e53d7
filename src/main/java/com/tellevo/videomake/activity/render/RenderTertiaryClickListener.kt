/*
 * Same actions as the primary handler, but it hides the trim panel before writing
 * activity.trimRange to viewModel.trimRangeLive. The preview then resumes and target stays
 * unclickable for delayMillis.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class RenderTertiaryClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: RenderActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        target.isClickable = false
        activity.hideTrimPanel()
        activity.viewModel.trimRangeLive.value = activity.trimRange
        RenderActivity.resumePreviewOf(activity)
        // Re-enable after the delay so quick repeated taps are ignored
        target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
