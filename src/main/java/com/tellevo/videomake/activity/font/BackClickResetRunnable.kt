/*
 * Makes the font screen's back view clickable again after BackClickListener's delay.
 */
package com.tellevo.videomake.activity.font

import android.view.View

class BackClickResetRunnable(private val target: View) : Runnable {
    override fun run() {
        // re-enable the button
        target.isClickable = true
    }
}
