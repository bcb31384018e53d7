/*
 * Makes the view clickable again once ToolbarActionClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class ToolbarActionClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
