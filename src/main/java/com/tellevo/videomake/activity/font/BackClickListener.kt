/*
 * Closes the font picker with finish() without setting a result, and ignores repeat clicks until
 * the delay passes.
 */
package com.tellevo.videomake.activity.font

import android.view.View

class BackClickListener(private val target: View, private val delay: Long,private val activity: FontSelectionActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false

        activity.finish()
        
        // re-enable the button
        target.postDelayed(BackClickResetRunnable(target), delay)
    }
}
