/*
 * Opens DialogUtils' simple dialog from the contact view and ignores further taps until the delay
 * passes, so a quick double tap opens only one dialog.
 */
package com.tellevo.videomake.activity.feedback

import android.view.View
import app.dialogs.DialogUtils

class WechatClickListener(private val target: View, private val delay: Long,private val activity: FeedbackActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false

        DialogUtils.showSimpleDialog(activity)
        
        // re-enable the button
        target.postDelayed(WechatClickResetRunnable(target), delay)
    }
}
