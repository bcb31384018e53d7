/*
 * Shows an account settings screen with the logged-in nickname, a logout action and an
 * account-removal entry. onCreate calls setupListeners once, which registers a login-result
 * observer that feeds updateNickName and sets up three click handlers. The logout confirmation
 * clears the stored login and resets the login and VIP flags in AppPreferences. onResume closes
 * the screen whenever those preferences report no login. Each button disables itself on tap and
 * re-enables after 500 ms to absorb repeated taps.
 */
package com.tellevo.videomake.activity.accountmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.account.AvatarManager
import app.base.BaseBindingActivity
import app.binding.ActivityAccountManagerBinding
import app.dialogs.DialogUtils
import app.prefs.AppPreferences
import app.prefs.isLogin2
import app.prefs.setIsLogin
import app.prefs.setIsVip
import app.prefs.sharedInstance
import com.tellevo.videomake.activity.bindingphonenumberfull.BindingPhoneNumberFullScreenActivity
import com.tellevo.videomake.activity.destroyaccount.DestroyAccountActivity
import com.tellevo.videomake.network.LoginResponse
import tellevo.xqys.videomake.R

class AccountManagerActivity : BaseBindingActivity<ActivityAccountManagerBinding>() {

    companion object {
        /**
         * Launches the screen from any Context with no extras, so all displayed state comes from
         * AvatarManager and AppPreferences.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountManagerActivity::class.java))
        }
    }

    override fun createBinding() = ActivityAccountManagerBinding.inflate(layoutInflater)


    fun setupListeners() {
        // The WeChat row only displays the nickname, so its arrow is hidden; INVISIBLE keeps the
        // arrow's space in the layout, unlike GONE.
        binding.wechatAccount.binding.rightArrow.visibility = View.INVISIBLE

        // The observer is registered with this activity as owner, so the nickname row refreshes
        // each time a new login result is delivered.
        AvatarManager.loginResult().observe(this) { loginResponse ->
            updateNickName(loginResponse)
        }

        binding.loginOut.let { mTvLoginOut ->
            mTvLoginOut.setOnClickListener {
                mTvLoginOut.isClickable = false
                DialogUtils.showTwoActionDialog(
                    this@AccountManagerActivity,
                    "您确定要退出吗？",
                    "如果是VIP用户，退出登录将会暂时失去Vip特权。",
                    getString(R.string.cancel),
                    getString(R.string.confirm)) {
                    // Runs only on the confirm action; cancelling leaves every login and VIP flag
                    // untouched.
                    AvatarManager.clearLogin(null)
                    AppPreferences.sharedInstance.setIsLogin(false)
                    AppPreferences.sharedInstance.setIsVip(false)
                }
                // The button re-enables after 500 ms whether or not the dialog is still open and
                // whatever the user chooses.
                mTvLoginOut.postDelayed(Runnable {
                    mTvLoginOut.isClickable = true
                }, 500)
            }
        }

        binding.destroyAccount.let { mLayoutDestroyAccount ->
            mLayoutDestroyAccount.setOnClickListener {
                mLayoutDestroyAccount.isClickable = false
                AnalyticsTracker.instance.logClickLogout()
                if ("".isEmpty()) {
                    DestroyAccountActivity.start(this@AccountManagerActivity)
                } else {
                    BindingPhoneNumberFullScreenActivity.start(this@AccountManagerActivity, 3)
                }
                mLayoutDestroyAccount.postDelayed(Runnable {
                    mLayoutDestroyAccount.isClickable = true
                }, 500)
            }
        }

        binding.ivBack.let { ivBack ->
            ivBack.setOnClickListener {
                ivBack.isClickable = false
                onBackPressed()
                ivBack.postDelayed(Runnable {
                    ivBack.isClickable = true
                }, 500)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Covers returning to this screen after a logout or account removal elsewhere, so a stale
        // account is never left on display.
        if (!AppPreferences.sharedInstance.isLogin2()) {
            finish()
        }
    }

    private fun updateNickName(loginResponse: LoginResponse?) {
        // A null response or missing user info yields an empty string, which clears the row's
        // right-hand text.
        val nickName = loginResponse?.userInfo?.nickName ?: ""
        binding.wechatAccount.setRightText(nickName)
    }
}
