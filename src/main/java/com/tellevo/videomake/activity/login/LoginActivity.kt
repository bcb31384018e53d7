/*
 * Runs a WeChat-based login screen launched for a result. start passes the back and phone-binding
 * flags, and onCreate reads them. The login button sends a WeChat auth request only when the
 * agreement toggle is selected; otherwise it shows a tip for three seconds. onResume finishes the
 * screen whenever the stored login flag is set, and back presses work only when canBack allows
 * them.
 */
package com.tellevo.videomake.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.analytics.EventHelper
import app.analytics.WeChatInitializer
import app.base.BaseBindingActivity
import app.binding.ActivityLoginBinding
import app.dialogs.DialogUtils
import app.prefs.AppPreferences
import app.prefs.isLogin2
import com.tellevo.videomake.CommonApplication
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * 登录界面
 */
class LoginActivity : BaseBindingActivity<ActivityLoginBinding>() {

    private var canBack = true
    private var needBindPhone = false
    /**
     * A single Runnable instance, so removeCallbacks can cancel a hide that is still pending.
     */
    private val hideTip = Runnable { binding.ivTip.visibility = View.INVISIBLE }

    companion object {
        val KEY_CAN_BACK = "key_can_back"
        val KEY_NEED_BIND_PHONE = "key_need_bind_phone"
        fun start(
            context: Activity,
            canBack: Boolean = true,
            needBindPhone: Boolean = false,
            reuqestCode: Int = 20000,
        ) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(KEY_CAN_BACK, canBack)
            intent.putExtra(KEY_NEED_BIND_PHONE, needBindPhone)
            // The caller receives the outcome in onActivityResult under this code, which defaults
            // to 20000.
            context.startActivityForResult(intent, reuqestCode)
        }
    }

    override fun createBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (redirectedToSplash) {
            finish()
            return
        }

        initClickListeners()
        // The flags are read after the listeners are attached; this is harmless because the
        // listeners only use them when clicked.
        canBack = intent.getBooleanExtra(KEY_CAN_BACK, true)
        needBindPhone = intent.getBooleanExtra(KEY_NEED_BIND_PHONE, false)
        AnalyticsTracker.logShowLogin()
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every return to the foreground, such as after the WeChat flow.
        // RESULT_OK is set only when needBindPhone is true; otherwise the screen finishes without
        // setting a result here.
        if (AppPreferences.isLogin2) {
            if (needBindPhone) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    private fun initClickListeners() {
        binding.tvLogin.click {
            // The selected state of ivArgee serves as the agreement checkbox and is toggled in its
            // own listener below.
            if (binding.ivArgee.isSelected) {
                // Registration runs before sendReq so that CommonApplication.api can send the
                // request.
                WeChatInitializer.registerWxApi()
                // WeChat answers in WXEntryActivity
                CommonApplication.api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })
                EventHelper.logAgreementRequired()
            } else {
                binding.ivTip.visibility = View.VISIBLE
                // Removing before posting restarts the 3-second timer on repeated taps, instead of
                // letting an earlier hide fire sooner.
                binding.ivTip.removeCallbacks(hideTip)
                binding.ivTip.postDelayed(hideTip, 3000)
            }
        }

        binding.tvAgreeTermAct.click {
            DialogUtils.openUserAgreement(this)
        }
        binding.tvAgreePrivacyAct.click {
            DialogUtils.openPrivacyPolicy(this)
        }

        binding.ivArgee.click {
            binding.ivTip.visibility = View.INVISIBLE
            binding.ivArgee.isSelected = !binding.ivArgee.isSelected
        }

        binding.ivClose.click {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // With canBack false, both the back key and the close button do nothing.
        if (canBack) {
            super.onBackPressed()
            setResult(Activity.RESULT_CANCELED)
        }
    }

}

/**
 * Click listener that disables the view for [interval] ms after each click.
 */
private inline fun View.click(interval: Long = 500L, crossinline action: () -> Unit) {
    // A tap within interval ms of the previous one finds the view non-clickable and is dropped.
    setOnClickListener {
        isClickable = false
        action()
        postDelayed({ isClickable = true }, interval)
    }
}
