/*
 * Makes the confirm view clickable again after ConfirmClickListener's delay.
 */
package com.tellevo.videomake.activity.font

import android.view.View

class ConfirmClickResetRunnable(private val target: View) : Runnable {
    override fun run() {
        // re-enable the button
        target.isClickable = true
    }
}
