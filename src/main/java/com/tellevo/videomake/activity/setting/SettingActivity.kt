/*
 * Builds the settings screen: it shows the user's account header and membership status and wires
 * each settings row to a screen, dialog, toast, share sheet or web page. Login state comes from
 * two places: the cached value in AvatarManager.loginData() and the isLogin2 check on
 * AppPreferences. refreshUserInfo redraws the header from that state on creation, on every resume
 * and on every login-data change, and applyLoginState adds the VIP card and days-left text. Every
 * row except the header uses its own listener class with a paired Runnable. The listener disables
 * the view, does the action, and re-enables the view 500 ms later, which drops rapid repeat taps.
 */
package com.tellevo.videomake.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.BaseBindingActivity
import app.binding.SettingsBinding as SettingBinding
import app.dialogs.DialogUtils
import app.media.MediaShare
import app.prefs.AppPreferences
import app.prefs.isLogin2
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.tellevo.videomake.activity.accountmanager.AccountManagerActivity
import com.tellevo.videomake.activity.feedback.FeedbackActivity
import com.tellevo.videomake.activity.login.LoginActivity
import com.tellevo.videomake.activity.purchase.PurchaseActivity
import com.tellevo.videomake.activity.webview.Webviewctivity
import com.tellevo.videomake.network.LoginResponse
import de.hdodenhof.circleimageview.CircleImageView
import app.account.AvatarManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tellevo.xqys.videomake.R

class SettingActivity : BaseBindingActivity<SettingBinding>() {
    companion object {
        /**
         * Opens the screen with a plain explicit Intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
    val placeholder=""

    /**
     * Overrides the base-class hook so the settings layout is inflated from this activity's
     * layoutInflater.
     */
    override fun createBinding(): SettingBinding=SettingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base flag redirectedToSplash is set, the activity finishes before any view
        // setup or listener binding, so nothing below touches the binding.
        if (redirectedToSplash) {
            finish()
            return
        }
        initViews()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the header on each return to the foreground, so changes made in LoginActivity or
        // AccountManagerActivity show up without waiting for an observer callback.
        refreshUserInfo()
    }

    fun initViews() {
        refreshUserInfo()
        // Observes with this activity as lifecycle owner, so updates stop when the activity is
        // destroyed; each emission also calls refreshUserInfo through applyLoginState.
        AvatarManager.loginData().observe(this) {
            applyLoginState(it)
        }

        binding.tvVersion.text= AppUtils.getAppVersionName()


    }
    /**
     * A null response, null userInfo or null userLevel all default to level 0 and are treated as
     * non-members.
     */
    fun applyLoginState( loginResponse: LoginResponse?) {

        refreshUserInfo()

        if ((loginResponse?.userInfo?.userLevel ?: 0 )<=0) {
            binding.clVipCard.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the expiry label's space in the header layout, so
            // the header does not shift between member and non-member.
            binding.headerTitle.vipExpire.visibility = View.INVISIBLE
        } else {
            binding.clVipCard.visibility = View.GONE
                binding.headerTitle.vipExpire.visibility = View.VISIBLE
            // A missing expireTime becomes an empty string; parsing it throws inside
            // getRemainingDays, which then reports 0 days.
            val expireString = loginResponse?.userInfo?.expireTime ?: ""
            val remainingDays = getRemainingDays(expireString)
            binding.headerTitle.vipExpire.text = "(会员还剩:${remainingDays}天)"
        }
    }


    /**
     * Returns whole days from now until expireTime, which must be in the form yyyy-MM-dd HH:mm:ss.
     * The millisecond difference is divided by 86,400,000 with Long division, which truncates
     * toward zero. So 2 days 5 hours ahead gives 2, 20 hours ahead gives 0, and 1.5 days in the
     * past gives -1.
     */
    fun getRemainingDays(expireTime: String): Long
    {
        return try {
            // 定义时间格式（注意大小写和空格）
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // 将字符串解析为Date对象
            val expireDate: Date = dateFormat.parse(expireTime) ?: return 0L

            // 获取当前时间
            val now = Date()

            // 计算时间差，单位为毫秒
            val diffInMillis: Long = expireDate.time - now.time

            // 计算剩余天数
            diffInMillis / (1000 * 60 * 60 * 24)
        } catch (e: Exception) {
            // Any parse or other failure is logged to the stack trace instead of reaching the
            // caller.
            e.printStackTrace()
            0L // 出现异常时返回 0
        }
    }


    /**
     * Each listener gets its own target view and a 500 ms delay. The delay is how long the view
     * stays unclickable after a tap.
     */
    fun bindClickListeners() {


        // 返回按钮
        binding.ivBack.setOnClickListener(BackClickListener(binding.ivBack, 500L, this))

        // The header uses a plain lambda with no debounce, so quick repeat taps can each call
        // openLogin.
        binding.headerTitle.root.setOnClickListener {
            openLogin(it)
        }

        // 开通会员按钮
        binding.btnOpenVip.setOnClickListener(VipClickListener(binding.btnOpenVip, 500L, this))

        // 关于我们（点击打开反馈界面）
        binding.aboutUsReal.setOnClickListener(FeedbackClickListener(binding.aboutUsReal, 500L, this))

        // 注销账号
        binding.logoutAccount.setOnClickListener(LogoutClickListener(binding.logoutAccount, 500L, this))

        // 删除个人数据
        binding.deletePersonalData.setOnClickListener(DeleteDataClickListener(binding.deletePersonalData, 500L, this))

        // Rate us
        binding.rateUs.setOnClickListener(RateUsClickListener(binding.rateUs, 500L, this))

        // Terms
        binding.terms.setOnClickListener(TermsClickListener(binding.terms, 500L, this))

        // Privacy
        binding.privacy.setOnClickListener(PrivacyClickListener(binding.privacy, 500L, this))

        // Clear Cache（点击提示缓存已清理）
        binding.clearCache.setOnClickListener(ClearCacheClickListener(binding.clearCache, 500L))

        // Share App
        binding.shareApp.setOnClickListener(ShareAppClickListener(binding.shareApp, 500L, this))

        // 个人信息附页（打开网页）
        binding.personalInfoList.setOnClickListener(PersonalInfoClickListener(binding.personalInfoList, 500L, this))

        // 第三方SDK列（打开网页）
        binding.thirdPartyList.setOnClickListener(ThirdPartyClickListener(binding.thirdPartyList, 500L, this))
    }

    private fun openLogin(view: View)
    {
        // Always opens LoginActivity with true as the second argument, whatever the current login
        // state.
        LoginActivity.start(this, true)
    }


    /**
     * Posted by BackClickListener to restore clickability after the delay. The other Runnable
     * classes below work the same way for their own listeners.
     */
    class BackClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }

    }

    class BackClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            // Disabling before the action means a second tap within the delay is ignored. The
            // re-enable is posted only after the action call returns.
            target.isClickable = false
            activity.onBackPressed()
            target.postDelayed(BackClickRunnable(target), delayMillis)
        }
    }
    class VipClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    class VipClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            target.isClickable = false
            // Opens the purchase screen with the fixed source tag ClickVIPSetting and an empty
            // second value.
            PurchaseActivity.start(activity, "ClickVIPSetting", "")
            target.postDelayed(VipClickRunnable(target), delayMillis)
        }
    }

    class LogoutClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    class LogoutClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            target.isClickable = false
            // The logout row opens the account manager screen instead of signing out directly.
            AccountManagerActivity.start(activity)
            target.postDelayed(LogoutClickRunnable(target), delayMillis)
        }
    }
    class FeedbackClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    class FeedbackClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            target.isClickable = false
            FeedbackActivity.start(activity)
            target.postDelayed(FeedbackClickRunnable(target), delayMillis)
        }
    }

    // Delete data dialog
    class DeleteDataClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    class DeleteDataClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            target.isClickable = false
            // The view is re-enabled 500 ms after the dialog opens, not when it closes. Only the
            // confirm action shows the cleared toast; no stored data is touched here.
            DialogUtils.showTwoActionDialog(activity, "删除数据", "删除数据无法恢复", "取消", "确定") {
                DialogUtils.showCenteredToast("数据已经清除")
            }
            target.postDelayed(DeleteDataClickRunnable(target), delayMillis)
        }
    }

    // Rate us
    class RateUsClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    class RateUsClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            target.isClickable = false
            // Hands off to DialogUtils to open the app store page for this app.
            DialogUtils.openAppStore(activity)
            target.postDelayed(RateUsClickRunnable(target), delayMillis)
        }
    }

    // Terms
    class TermsClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    class TermsClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            target.isClickable = false
            DialogUtils.openUserAgreement(activity)
            target.postDelayed(TermsClickRunnable(target), delayMillis)
        }
    }

    // Privacy
    class PrivacyClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    class PrivacyClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            target.isClickable = false
            DialogUtils.openPrivacyPolicy(activity)
            target.postDelayed(PrivacyClickRunnable(target), delayMillis)
        }
    }

    // Clear cache
    class ClearCacheClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    /**
     * Unlike the other listeners, this one takes no activity reference because it only shows a
     * toast.
     */
    class ClearCacheClickListener(
        private val target: View,
        private val delayMillis: Long
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            target.isClickable = false
            DialogUtils.showCenteredToast("缓存已清理")
            target.postDelayed(ClearCacheClickRunnable(target), delayMillis)
        }
    }

    // Share app
    class ShareAppClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    class ShareAppClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            target.isClickable = false
            // Shares a fixed text through MediaShare, with this activity as the context.
            MediaShare.shareText(activity, "分享片头应用", "more", "")
            target.postDelayed(ShareAppClickRunnable(target), delayMillis)
        }
    }

    // Personal Info Disclosure
    class PersonalInfoClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    class PersonalInfoClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            target.isClickable = false
            // Opens the personal information disclosure page in the in-app web view activity.
            Webviewctivity.start(activity, "https://www.host.example/html/personinfo.html")
            target.postDelayed(PersonalInfoClickRunnable(target), delayMillis)
        }
    }

    // Third-Party SDK List
    class ThirdPartyClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    class ThirdPartyClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: SettingActivity
    ) : View.OnClickListener {


        override fun onClick(view: View) {
            target.isClickable = false
            // Opens the third-party SDK list page in the same web view activity.
            Webviewctivity.start(activity, "https://www.host.example/html/ListofThirdparties.html")
            target.postDelayed(ThirdPartyClickRunnable(target), delayMillis)
        }
    }

    /**
     * Called from initViews, onResume and applyLoginState, so it must stay safe to run many times.
     * It reads only current state and sets views, with no side effects.
     */
    fun refreshUserInfo() {

        // The need_login resource chooses the mode. When true, the header follows real login
        // state; when false, the screen always shows a guest identity.
        val showLow = resources.getBoolean(R.bool.need_login)
        val loginResponse: LoginResponse? = AvatarManager.loginData().getValue()
        // Both checks must pass: the preference flag and a cached login response. A set flag with
        // no response yet is shown as logged out.
        var isLoggedIn = isLogin2(AppPreferences)&& loginResponse!=null
        val headerRoot = binding.headerTitle.root
        // The !! calls throw if the included header layout lacks any of these ids, so renaming
        // those views breaks this screen.
        val ivAvatar = headerRoot.findViewById<CircleImageView>(R.id.iv_avatar)!!
        val tvClickLogin = headerRoot.findViewById<TextView>(R.id.tv_click_login)!!
        val tvUserName = headerRoot.findViewById<TextView>(R.id.tv_title_profile)!!
        val tvUserId = headerRoot.findViewById<TextView>(R.id.tv_sub_title)!!
        if (showLow)
        {
            if (isLoggedIn) {
                // 用户已登录：显示用户信息，隐藏“点击登录”提示
                tvClickLogin.visibility = View.GONE
                tvUserName.visibility = View.VISIBLE
                tvUserId.visibility = View.VISIBLE
                if(loginResponse!=null) {
                    // When userInfo is null, the name and ID fields become visible but keep
                    // whatever text and avatar they last had.
                    loginResponse.userInfo?.let { userInfo ->
                        // 显示用户名称，如果名称为空则显示默认值
                        tvUserName.text = userInfo.nickName ?: "用户"
                        tvUserId.text = "ID:"+userInfo.userId
                        if (userInfo.avatarUrl.isNullOrEmpty()) {
                            ivAvatar.setImageResource(R.mipmap.img_user_normal)
                        } else {
                            // Glide is tied to this activity's lifecycle, and the default image
                            // covers both the loading state and any load failure.
                            Glide.with(this)
                                .load(userInfo.avatarUrl)
                                .placeholder(R.mipmap.img_user_normal)
                                .error(R.mipmap.img_user_normal)
                                .into(ivAvatar)
                        }
                    }
                }

                binding.logoutAccount.visibility = View.VISIBLE
                // The logout row is shown here, so the divider under the delete-data row is turned
                // off. The else branch reverses both settings.
                binding.deletePersonalData.setNeedDivider(false)
            } else {
                // 未登录：显示“点击登录”提示
                tvClickLogin.visibility = View.VISIBLE
                tvUserName.visibility = View.GONE
                tvUserId.visibility = View.GONE
                ivAvatar.setImageResource(R.mipmap.img_user_normal)
                binding.deletePersonalData.setNeedDivider(true)
                binding.logoutAccount.visibility = View.GONE
            }
        }
        else
        {
            // The guest branch never changes the avatar or the delete-data divider, so they keep
            // their layout or last-set state.
            tvClickLogin.visibility = View.GONE
            tvUserName.visibility = View.VISIBLE
            tvUserId.visibility = View.VISIBLE
            tvUserName.text = "游客用户"
            // The user ID falls back to the unknown label when no login response or userId is
            // cached.
            tvUserId.text = "ID:"+((AvatarManager.loginData().getValue() as LoginResponse?)?.userInfo?.userId ?: "未知")
            // The ICP text view gets the same ID string as the header subtitle.
            binding.tvIcp.text =  "ID:"+((AvatarManager.loginData().getValue() as LoginResponse?)?.userInfo?.userId ?: "未知")
            binding.logoutAccount.visibility = View.GONE
        }

    }

}
