/*
 * Starts the deletion request only when the agreement view is selected; otherwise it shows the tip
 * and schedules it to hide after 3000 ms.
 */
package com.tellevo.videomake.activity.destroyaccount

import android.view.View

class DestroyClickListener(private val target: View, private val delay: Long,private val activity: DestroyAccountActivity) : View.OnClickListener {
    /**
     * This listener keeps one shared instance, so removeCallbacks can cancel a pending hide before
     * a new one is posted and repeated taps restart the 3000 ms window.
     */
    private val tipHideRunnable = TipHideRunnable(activity)

    override fun onClick(v: View) {
        target.isClickable = false

        if (activity.binding.ivArgee.isSelected) {
            activity.viewModel.post()
        } else {
            // agreement not ticked: show the tip for a few seconds
            activity.binding.ivTip.visibility = View.VISIBLE
            activity.binding.ivTip.removeCallbacks(tipHideRunnable)
            activity.binding.ivTip.postDelayed(tipHideRunnable, 3000)
        }
        
        // re-enable the button
        target.postDelayed(DestroyClickResetRunnable(target), delay)
    }
}
