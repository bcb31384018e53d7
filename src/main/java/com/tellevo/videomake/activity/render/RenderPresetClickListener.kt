/*
 * Click handler that copies the activity's current volume into viewModel.volumeLive and hides the
 * volume panel, then blocks taps on target until delayMillis has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class RenderPresetClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: RenderActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        target.isClickable = false
        activity.viewModel.volumeLive.value = activity.volume
        activity.hideVolumePanel()
        // Re-enable after the delay so quick repeated taps are ignored
        target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
