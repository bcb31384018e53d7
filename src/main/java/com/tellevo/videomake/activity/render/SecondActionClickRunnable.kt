/*
 * Makes the view clickable again once SecondActionClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class SecondActionClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
