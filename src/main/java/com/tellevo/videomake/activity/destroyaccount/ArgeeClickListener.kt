/*
 * Toggles the agreement view and hides the tip, ignoring repeat clicks until the delay passes.
 */
package com.tellevo.videomake.activity.destroyaccount

import android.view.View

class ArgeeClickListener(private val target: View, private val delay: Long,private val activity: DestroyAccountActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false

        activity.binding.ivTip.visibility = View.INVISIBLE
        // DestroyClickListener reads this selected flag to decide whether deletion may proceed.
        target.isSelected = !target.isSelected
        
        // re-enable the button
        target.postDelayed(ArgeeClickResetRunnable(target), delay)
    }
}
