/*
 * Makes the view clickable again once PurchaseClickListener's delay has passed.
 */
package com.tellevo.videomake.activity.render

import android.view.View

class PurchaseClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
