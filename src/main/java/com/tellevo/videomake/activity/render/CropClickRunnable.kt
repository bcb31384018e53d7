/*
 * Makes the view clickable again once CropClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class CropClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
