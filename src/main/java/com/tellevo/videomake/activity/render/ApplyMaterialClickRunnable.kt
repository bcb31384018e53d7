/*
 * Makes the view clickable again once ApplyMaterialClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class ApplyMaterialClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
