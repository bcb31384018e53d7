package com.tellevo.videomake.activity.render

import android.view.View

class EditClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        // A null renderManager counts as not finished and resumes the preview. Either branch then
        // hides the large control.
        if (activity.renderManager?.isRenderFinished == true) {
            activity.binding.video.setRenderMode(1)
            activity.restartRender()
        } else {
            activity.resumePreview()
        }
        activity.binding.ivVideoControlLarger.visibility = View.INVISIBLE
        view.postDelayed(EditClickRunnable(view), delayMs)
    }
}
