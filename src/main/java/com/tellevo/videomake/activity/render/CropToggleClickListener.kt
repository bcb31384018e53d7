package com.tellevo.videomake.activity.render

import android.view.View

class CropToggleClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        // Pauses the preview while renderManager is running; otherwise it resumes the preview.
        if (activity.renderManager.isRunning) activity.pausePreview() else {
            activity.resumePreview()
        }
        view.postDelayed(CropToggleClickRunnable(view), delayMs)
    }
}
