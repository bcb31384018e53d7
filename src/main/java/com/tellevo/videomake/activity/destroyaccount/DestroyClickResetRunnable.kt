/*
 * Makes the destroy view clickable again after DestroyClickListener's delay.
 */
package com.tellevo.videomake.activity.destroyaccount

import android.view.View

class DestroyClickResetRunnable(private val target: View) : Runnable {
    override fun run() {
        // re-enable the button
        target.isClickable = true
    }
}
