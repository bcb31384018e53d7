/*
 * Makes the view clickable again once ResetMusicClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class ResetMusicClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
