/*
 * Makes the view clickable again once CropToggleClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class CropToggleClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
