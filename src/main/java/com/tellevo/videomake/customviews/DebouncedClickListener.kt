/*
 * Hides the given guide view and resets its player on click, then keeps the target unclickable
 * until a ReenableClickRunnable runs after delayMillis.
 */
package com.tellevo.videomake.customviews

import android.view.View

class DebouncedClickListener(private val target: View, val delayMillis: Long = 500L, private val guide:MediaGuideView) : View.OnClickListener {
    override fun onClick(v: View?) {
        target.isClickable = false
        guide.visibility = View.INVISIBLE
        guide.resetPlayer()
        target.postDelayed(ReenableClickRunnable(target), delayMillis)
    }
}
