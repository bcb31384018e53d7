/*
 * Shows the feedback screen and wires the back and contact views to listeners that block repeat
 * taps for 500 ms. It also fills in the app version text.
 */
package com.tellevo.videomake.activity.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseBindingActivity
import app.binding.ActivityFeedbackBinding
import com.blankj.utilcode.util.AppUtils
import tellevo.xqys.videomake.R

class FeedbackActivity : BaseBindingActivity<ActivityFeedbackBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When redirectedToSplash is set, the screen closes at once, and returning skips the
        // listener and text setup.
        if (redirectedToSplash) {
            finish()
            return
        }
        with(binding.back) { setOnClickListener(BackClickListener(this, 500,this@FeedbackActivity)) }
        with(binding.contactUsWechat) { setOnClickListener(WechatClickListener(this, 500,this@FeedbackActivity)) }
        // The version name from AppUtils is formatted into the R.string.version resource.
        binding.appVersion.text = getString(R.string.version, AppUtils.getAppVersionName())
    }

    override fun createBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
