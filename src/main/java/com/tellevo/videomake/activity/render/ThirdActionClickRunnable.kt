/*
 * Makes the view clickable again once ThirdActionClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class ThirdActionClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
