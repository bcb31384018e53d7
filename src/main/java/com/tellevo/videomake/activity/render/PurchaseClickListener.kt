/*
 * Opens the purchase screen with two empty strings as its extra arguments. The view is blocked
 * from further taps until PurchaseClickRunnable re-enables it after delayMs.
 */
package com.tellevo.videomake.activity.render

import android.view.View

import com.tellevo.videomake.activity.purchase.PurchaseActivity

class PurchaseClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        PurchaseActivity.start(activity, "", "")
        view.postDelayed(PurchaseClickRunnable(view), delayMs)
    }
}
