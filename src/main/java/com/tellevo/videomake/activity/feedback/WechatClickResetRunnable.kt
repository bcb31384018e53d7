/*
 * Makes the contact view clickable again after WechatClickListener's delay.
 */
package com.tellevo.videomake.activity.feedback

import android.view.View

class WechatClickResetRunnable(private val target: View) : Runnable {
    override fun run() {
        // re-enable the button
        target.isClickable = true
    }
}
