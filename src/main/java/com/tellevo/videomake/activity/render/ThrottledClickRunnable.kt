/*
 * Makes the view clickable again once ThrottledClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class ThrottledClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
