/*
 * Makes the view clickable again once BackPressClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class BackPressClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
