/*
 * Hides the tip image; DestroyClickListener posts it 3000 ms after showing the tip.
 */
package com.tellevo.videomake.activity.destroyaccount

import android.view.View

class TipHideRunnable(private val activity: DestroyAccountActivity) : Runnable{
    override fun run() {
        activity.binding.ivTip.visibility = View.INVISIBLE
    }
}
