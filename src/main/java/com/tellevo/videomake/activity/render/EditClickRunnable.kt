/*
 * Makes the view clickable again once EditClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class EditClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
