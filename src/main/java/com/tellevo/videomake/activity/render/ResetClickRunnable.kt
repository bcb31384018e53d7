/*
 * Makes the view clickable again once ResetClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class ResetClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
