/*
 * Shows a VIP purchase page that lists up to three subscription plans, tracks which one is
 * selected and hands it to a payment dialog. `onCreate` resolves the view model, works out
 * `productUrl` from preferences, intent extras and a saved file, fills the plan views and wires
 * the click handlers. `startPayment` sends users who are not logged in to the login screen and
 * sets `pendingPurchase`; `onResume` sees that flag after login, refreshes the user info and
 * either closes the page or resumes payment. A successful payment calls `refreshUserInfo`, which
 * re-reads the VIP state from the server and closes the page according to the result.
 */
package com.tellevo.videomake.activity.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.ViewModelLazy
import app.analytics.AnalyticsTracker
import app.analytics.EventHelper
import app.account.AvatarManager
import app.base.BaseBindingActivity
import app.billing.VipSkus
import app.binding.PurchaseBinding
import com.tellevo.videomake.activity.render.ActivityViewModelFactoryProvider as ActivityViewModelFactory
import app.dialogs.DialogUtils
import com.tellevo.videomake.activity.render.ActivityViewModelStoreProvider as ViewModelStoreProvider
import app.home.HomeViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import pay.PayDialog
import player.ExoPlayerController
import app.pricing.FuelPrice
import app.prefs.AppPreferences
import com.tellevo.videomake.activity.login.LoginActivity
import com.tellevo.videomake.customviews.setBeSelected
import app.prefs.countryVipUrl2
import app.prefs.isLogin2
import app.prefs.isVip2
import app.prefs.orderId2
import app.prefs.setFromWhere
import app.prefs.setNeedShowSuggestVipEntrance
import app.prefs.setProductPrice
import app.prefs.setStartPurchaseUserLevel
import app.prefs.setVipClickUrl
import app.prefs.userResultPath2
import app.prefs.yuisin12
import app.prefs.yuisin22
import app.prefs.yuisin3
import io.reactivex.rxjava3.schedulers.Schedulers
import com.blankj.utilcode.util.FileUtils
import com.tellevo.videomake.network.LoginResponse
import com.tellevo.videomake.network.TellevoApiClient
import tellevo.xqys.videomake.R
import java.io.File

/**
 * PurchaseActivity - 付费页
 */
class PurchaseActivity : BaseBindingActivity<PurchaseBinding>() {

    /**
     * Assigned in `onCreate` before anything else reads it, so touching it earlier throws an
     * uninitialized-property exception.
     */
    lateinit var viewModel: HomeViewModel

    /**
     * Starts as `VipSkus.defaultSku` in `setupPlans` and is changed by the plan click handlers;
     * `startPayment` does nothing while it is null.
     */
    var selectedProduct: FuelPrice? = null
    /**
     * Set only when a purchase was attempted while logged out, and cleared at the start of every
     * `startPayment` call, so it survives just one round trip to the login screen.
     */
    private var pendingPurchase: Boolean = false
    var fromWhere: String = "Unknown"
    private var productUrl = ""

    private var backgroundPlayer: ExoPlayerController? = null

    /**
     * Read once when the activity is constructed; the order of this list decides which plan view
     * each SKU fills and which view shows as selected.
     */
    private var products = VipSkus.skus

    companion object {
        private const val KEY_FROM = "key_from"
        private const val KEY_RESULT = "key_result"
        /**
         * `productUrl` is written to preferences rather than the intent, while `userResult`
         * travels as the `KEY_RESULT` extra that `onCreate` can use to override the URL.
         */
        fun start(context: Activity, fromWhere: String, productUrl: String, userResult: String = "") {
            AppPreferences.setVipClickUrl(productUrl)
            val intent = Intent().apply {
                setClass(context, PurchaseActivity::class.java)
                putExtra(KEY_FROM, fromWhere)
                putExtra(KEY_RESULT, userResult)
            }
            context.startActivity(intent)
            // Passing 0 for both animations opens the page with no transition.
            context.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize ViewModel
        val factory = ActivityViewModelFactory(this)
        // `.value` creates or fetches the `HomeViewModel` at once instead of lazily, scoped to the
        // store from `ViewModelStoreProvider`.
        viewModel = ViewModelLazy(
            HomeViewModel::class,
            ViewModelStoreProvider(this),
            factory
        ).value

        fromWhere = intent.getStringExtra(KEY_FROM) ?: "Unknown"
        AppPreferences.setFromWhere(fromWhere)
        // Each later step can replace the URL, so the last match wins. Precedence: an existing
        // file at `userResultPath2`, then a non-empty `KEY_RESULT` extra, then a non-empty
        // `countryVipUrl2`, then the `vip_url` string resource.
        productUrl = if (AppPreferences.countryVipUrl2.isNullOrEmpty()) {
            getString(R.string.vip_url)
        } else {
            AppPreferences.countryVipUrl2
        }
        val tempProductUrl = intent.getStringExtra(KEY_RESULT)
        if (!tempProductUrl.isNullOrEmpty()) {
            productUrl = tempProductUrl
        }
        if (FileUtils.isFileExists(File(AppPreferences.userResultPath2))) {
            productUrl = AppPreferences.userResultPath2
        }

        setupPlans()
        setupClickListeners()

        // Each link label is wrapped in `<u>` and run through `Html.fromHtml` so it is shown
        // underlined.
        binding.tvPp.text = Html.fromHtml("<u>${getString(R.string.pirvacy_policy)}</u>")
        binding.tvTou.text = Html.fromHtml("<u>${getString(R.string.service_terms)}</u>")
        binding.tvVipContract.text = Html.fromHtml("<u>${getString(R.string.vip_contract)}</u>")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player reference is nullable, so this is skipped when no player was ever set.
        backgroundPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused unless the `nesidd` flag is on while the three preference values do
        // not all match; `onResume` uses the same test to restart it.
        val inReview =
            AppPreferences.yuisin3 == 3 && AppPreferences.yuisin12 == 5 && AppPreferences.yuisin22 == 7
        val reviewMode = resources.getBoolean(R.bool.nesidd)
        if (!reviewMode || inReview) {
            backgroundPlayer?.setPlaying(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both conditions are needed: the flag shows a purchase was interrupted, and the login
        // check confirms the user came back logged in. A user who leaves login without signing in
        // keeps the flag set and nothing happens.
        if (pendingPurchase && AppPreferences.isLogin2) {
            TellevoApiClient.apiInstance.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    AvatarManager.updateLoginInfo(response.data as LoginResponse)
                    // Already-VIP users are sent away; otherwise `startPayment` runs again with
                    // the plan chosen before login.
                    if (AppPreferences.isVip2) {
                        finish()
                    } else {
                        startPayment()
                    }
                }, { error ->
// User data retrieval failed silently
                    },
                    {
// Complete
                    })
        }

        // This runs synchronously with the cached VIP flag, before the user-info request above has
        // answered.
        if (AppPreferences.isVip2) {
            finish()
            overridePendingTransition(0, 0)
        }

        val inReview =
            AppPreferences.yuisin3 == 3 && AppPreferences.yuisin12 == 5 && AppPreferences.yuisin22 == 7
        val reviewMode = resources.getBoolean(R.bool.nesidd)
        if (!reviewMode || inReview) {
            backgroundPlayer?.setPlaying(true)
        }
    }

    /**
     * After a payment, asks the server for the current user info so the VIP flag in preferences
     * matches the server. A successful response that is still not VIP is logged with the order id,
     * shown as a failure, and closes the page. A failed request also closes the page.
     */
    private fun refreshUserInfo() {
        TellevoApiClient.apiInstance.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.success()) {
                        AvatarManager.updateLoginInfo(response.data as LoginResponse)
                        if (AppPreferences.isVip2) {
                            val serverTime = response.time?.toLong() ?: System.currentTimeMillis()
                            AppPreferences.setNeedShowSuggestVipEntrance(false)
                            DialogUtils.showCenteredToast(getString(R.string.purchase_success))
                        } else {
                            AnalyticsTracker.logPurchaseCheckServerFailed(AppPreferences.orderId2)
                            DialogUtils.showCenteredToast(getString(R.string.contact_us_with_order_failed))
                            finish()
                        }
                    }
                    // Runs even when `success()` is false, so a cached VIP flag still closes the
                    // page.
                    if (AppPreferences.isVip2) {
                        finish()
                    }
                },
                { error ->
// User data refresh failed: close the page
                    finish()
                },
                {
// Complete
                }
            )
    }

    private fun setupPlans() {
        // 从 SKU 列表中获取价格
        val day = getString(R.string.day)
        val month = getString(R.string.month_unit)
        val week = getString(R.string.week_unit)
        val year = getString(R.string.year_unit)

        // Only indices 0 to 2 are used and map to the weekly, monthly and yearly views; any
        // further SKUs are ignored.
        products.forEachIndexed { index, skuDetails ->
            when (index) {
                0 -> {
                    // 周套餐
                    binding.purchaseWeekly.setPriceInfo(
                        title = skuDetails.label ?: "",
                        monthlyPrice = "${skuDetails.currencySymbol}${skuDetails.price?.toInt()}/${skuDetails.region ?: ""}",
                        perDayText = "${skuDetails.currencySymbol}",
                        price = "${skuDetails.price?.toInt()}",
                        perWeek = "/${skuDetails.region ?: ""}",
                        tag = ""
                    )
                }

                1 -> {
                    // 月套餐
                    binding.purchaseMonthly.setPriceInfo(
                        title = skuDetails.label ?: "",
                        monthlyPrice = "${skuDetails.currencySymbol}${skuDetails.price?.toInt()}/${skuDetails.region ?: ""}",
                        perDayText = "${skuDetails.currencySymbol}",
                        price = "${skuDetails.price?.toInt()}",
                        perWeek = "/${skuDetails.region ?: ""}",
                        tag = ""
                    )
                }

                2 -> {
                    // 年套餐
                    binding.purchaseYearly.setPriceInfo(
                        title = skuDetails.label ?: "",
                        monthlyPrice = "${skuDetails.currencySymbol}/${skuDetails.region ?: ""}",
                        perDayText = "",
                        price = "${skuDetails.price?.toInt()}",
                        perWeek = getString(R.string.yearly_prefix) + skuDetails.formatPricePerUnit(
                            day
                        ),
                        tag = ""
                    )
                }
            }
        }

        // 配置 productThree 的显示状态
        when (products.size) {
            // `finish()` only schedules the close, so the rest of `onCreate` still runs on the
            // empty list.
            0 -> {
                // 没有套餐，直接关闭页面
                this.finish()
            }

            // With one or two SKUs the unused plan views are hidden; with three or more, all three
            // stay visible.
            1 -> {
                // 只有一个套餐，隐藏 productTwo 和 productThree
                binding.cslProductTwo.visibility = View.GONE
                binding.cslProductThree.visibility = View.GONE
            }

            2 -> {
                // 隐藏 productThree
                binding.cslProductThree.visibility = View.GONE
            }
        }

        // If the default SKU is not in `products`, `indexOf` returns -1 and no view is
        // highlighted, even though `selectedProduct` is still set.
        selectedProduct = VipSkus.defaultSku
        // 根据默认套餐选中对应的视图
        when (products.indexOf(selectedProduct)) {
            0 -> updateSelected(binding.purchaseWeekly)
            1 -> updateSelected(binding.purchaseMonthly)
            2 -> updateSelected(binding.purchaseYearly)
        }
        // 隐藏恢复按钮
        binding.tvRestore.visibility = View.GONE
    }

    /**
     * Keeps exactly one of the three plan views selected. Any other view matches no branch and
     * changes nothing.
     */
    fun updateSelected(view: View) {
        when (view) {
            binding.purchaseWeekly -> {
                binding.purchaseWeekly.setBeSelected(true)
                binding.purchaseMonthly.setBeSelected(false)
                binding.purchaseYearly.setBeSelected(false)
            }

            binding.purchaseMonthly -> {
                binding.purchaseWeekly.setBeSelected(false)
                binding.purchaseMonthly.setBeSelected(true)
                binding.purchaseYearly.setBeSelected(false)
            }

            binding.purchaseYearly -> {
                binding.purchaseWeekly.setBeSelected(false)
                binding.purchaseMonthly.setBeSelected(false)
                binding.purchaseYearly.setBeSelected(true)
            }
        }
    }

    private fun setupClickListeners() {
        // Each handler makes its view unclickable and posts a task that makes it clickable again
        // 500 ms later, so quick repeated taps act only once.
        binding.purchaseWeekly.setOnClickListener {
            it.isClickable = false
            updateSelected(binding.purchaseWeekly)
            selectedProduct = VipSkus.getMonthlySku()
            binding.purchaseWeekly.postDelayed({ binding.purchaseWeekly.isClickable = true }, 500)
        }

        binding.purchaseMonthly.setOnClickListener {
            it.isClickable = false
            updateSelected(binding.purchaseMonthly)
            selectedProduct = VipSkus.getYearlySku()
            binding.purchaseMonthly.postDelayed({ binding.purchaseMonthly.isClickable = true }, 500)
        }

        binding.purchaseYearly.setOnClickListener {
            it.isClickable = false
            updateSelected(binding.purchaseYearly)
            selectedProduct = VipSkus.getThirdSku()
            binding.purchaseYearly.postDelayed({ binding.purchaseYearly.isClickable = true }, 500)
        }

        // `startPayment` runs before the analytics event, so the click is logged whether it opens
        // the payment dialog or the login screen.
        binding.btnContinue.setOnClickListener {
            it.isClickable = false
            startPayment()
            AnalyticsTracker.logClickPurchase(fromWhere)
            binding.btnContinue.postDelayed({ binding.btnContinue.isClickable = true }, 500)
        }

        binding.ivBack.setOnClickListener {
            it.isClickable = false
            onBackPressed()
            binding.ivBack.postDelayed({ binding.ivBack.isClickable = true }, 500)
        }

        binding.tvPp.setOnClickListener {
            it.isClickable = false
            DialogUtils.openPrivacyPolicy(this)
            binding.tvPp.postDelayed({ binding.tvPp.isClickable = true }, 500)
        }

        binding.tvTou.setOnClickListener {
            it.isClickable = false
            DialogUtils.openUserAgreement(this)
            binding.tvTou.postDelayed({ binding.tvTou.isClickable = true }, 500)
        }

        binding.tvRestore.setOnClickListener {
            it.isClickable = false
            binding.tvRestore.postDelayed({ binding.tvRestore.isClickable = true }, 500)
        }
        binding.tvVipContract.setOnClickListener {
            it.isClickable = false
            DialogUtils.openMembershipAgreement(this)
            binding.tvVipContract.postDelayed({ binding.tvVipContract.isClickable = true }, 500)
        }

    }

    /**
     * 使用选中的 SKU 启动支付，未登录时先记录待支付状态
     */
    fun startPayment() {
        // Clearing the flag first means a logged-in call never leaves it set, and only the
        // logged-out branch below sets it again.
        pendingPurchase = false
        if (AppPreferences.isLogin2) {
            val product = selectedProduct
            if (product != null) {
                // 使用 SKU 的 code 作为产品ID
                val productId = product.code.toString()
                // 使用 SKU 的 price 取整作为价格
                val productPrice = product.price?.toInt()?.toString() ?: "0"

                // 设置购买状态
                AppPreferences.setStartPurchaseUserLevel(3)
                // The user level and price are saved before the dialog opens, so they are already
                // stored when a payment result arrives.
                AppPreferences.setProductPrice(productPrice)

                // 使用 PayDialog 进行支付
                val payDialog = PayDialog(
                    activity = this,
                    productId = productId,
                    productPrice = productPrice
                )
                payDialog.setCallback(object : PayDialog.Callback {
                    // Only the success path calls `refreshUserInfo`; cancel and error show a toast
                    // and leave the page open so the user can try again.
                    override fun onSuccess() {
                        DialogUtils.showCenteredToast("支付成功")
                        // 支付成功后刷新用户信息
                        refreshUserInfo()
                    }

                    override fun onCancel() {
                        DialogUtils.showCenteredToast("支付已取消")
                    }

                    override fun onError(errorMsg: String) {
                        DialogUtils.showCenteredToast("支付失败：$errorMsg")
                    }
                })
                payDialog.show()
            }
        } else {
            pendingPurchase = true
            // The purchase resumes in onResume only once isLogin2 becomes true.
            EventHelper.logLoginRequired()
            // Login opens as a separate screen; when it returns, this activity's `onResume` sees
            // `pendingPurchase`.
            LoginActivity.start(this)
        }
    }

    /**
     * Called by the base activity to inflate the view binding that every `binding` reference here
     * uses.
     */
    override fun createBinding(): PurchaseBinding {
        return PurchaseBinding.inflate(layoutInflater)
    }
}
