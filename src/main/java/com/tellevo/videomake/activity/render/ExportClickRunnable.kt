/*
 * Makes the view clickable again once ExportClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class ExportClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
