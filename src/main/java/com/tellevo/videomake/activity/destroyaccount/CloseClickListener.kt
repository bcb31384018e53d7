/*
 * Leaves the account-deletion screen through its back action, ignoring further clicks on the close
 * view until the delay passes.
 */
package com.tellevo.videomake.activity.destroyaccount

import android.view.View

class CloseClickListener(private val target: View, private val delay: Long,private val activity: DestroyAccountActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false

        activity.onBackPressed()
        
        // re-enable the button
        target.postDelayed(CloseClickResetRunnable(target), delay)
    }
}
