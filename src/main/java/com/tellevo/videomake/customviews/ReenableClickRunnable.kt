/*
 * Makes the target clickable again, ending the pause set by DebouncedClickListener.
 */
package com.tellevo.videomake.customviews

import android.view.View

class ReenableClickRunnable(private val target: View) : Runnable {
    override fun run() {
        target.isClickable = true
    }
}
