/*
 * Drives the purchase screen under Robolectric against a stub server, from plan display through
 * login gating, order creation and the switch to VIP. Each test signs in with its own login code
 * through the API, opens the screen, and taps Continue, a channel and pay in the payment sheet.
 * VIP status is expected only after the stub server marks the order paid. A paid result from the
 * payment SDK alone leaves the server's user level at 0. The stub server, the stored preferences
 * and the `AlipayPayTask.paid` flag are shared state, so `setUp` and `tearDown` reset them around
 * every test.
 */
package com.tellevo.videomake.activity.purchase

import testsupport.waitFor
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.account.AvatarManager
import app.prefs.AppPreferences
import app.prefs.isLogin
import app.prefs.isVip
import app.prefs.orderId
import app.prefs.uId
import com.tellevo.videomake.activity.login.LoginActivity
import com.tellevo.videomake.network.TellevoApiClient
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.tellevo.videomake.MainActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.pay.AlipayPayTask
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.R
import tellevo.xqys.videomake.wxapi.WXPayEntryActivity

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {

    @Before
    fun setUp() {
        // Starts the stub server and clears the login info, the user id and any pending order id,
        // so each test begins logged out with no order in progress.
        TellevoStubServer.startForApp()
        AvatarManager.updateLoginInfo(null)
        AppPreferences.uId = ""
        AppPreferences.orderId = ""
    }

    @After
    fun tearDown() {
        // `paid` is a shared flag on the Alipay stub, and one test sets it to true; resetting it
        // here keeps later Alipay tests on the failing path.
        AlipayPayTask.paid = false
    }

    @Test
    fun showsThePlansWithTheYearlyOneSelected() {
        val activity = open()
        // The view named `purchaseWeekly` holds the 30 monthly plan and `purchaseMonthly` holds
        // the 198 yearly plan, as the assertions below check.
        val monthly = activity.binding.purchaseWeekly.binding
        val yearly = activity.binding.purchaseMonthly.binding
        assertEquals("月会员", monthly.payTitle.text.toString())
        assertEquals("30", monthly.totalPrice.text.toString())
        assertEquals("一年会员", yearly.payTitle.text.toString())
        assertEquals("198", yearly.totalPrice.text.toString())
        // Only two plans are shown, so the third product slot stays hidden.
        assertEquals(View.GONE, activity.binding.cslProductThree.visibility)
        assertTrue(yearly.container.isSelected)
        assertFalse(monthly.container.isSelected)
    }

    @Test
    fun notLoggedInOpensLoginAndPaysAfterIt() {
        val controller = Robolectric.buildActivity(PurchaseActivity::class.java).setup()
        val activity = controller.get()
        // Continue while logged out starts the login screen instead of showing the payment sheet,
        // so no dialog exists yet.
        activity.binding.btnContinue.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(null, ShadowDialog.getLatestDialog())

        login("code-wait")
        // After the login, pausing and resuming the screen makes it go on to the payment sheet
        // without a second tap.
        controller.pause().resume()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun wechatPaymentEndsUnpaid() {
        val user = login("code-wechat")
        pay(open(), R.id.ll_wechat_pay)
        // A stored order id shows that the order was created. Nothing marks it paid, so exactly
        // one order exists and the user is not VIP.
        waitFor { AppPreferences.orderId.isNotEmpty() }
        assertEquals(1, TellevoStubServer.forApp().ordersOf(user).size)
        assertFalse(AppPreferences.isVip)
    }

    @Test
    fun alipayPaymentEndsUnpaid() {
        val user = login("code-alipay")
        val activity = open()
        pay(activity, R.id.ll_alipay)
        // With `AlipayPayTask.paid` false the Alipay stub fails, and the screen reports the
        // failure in a toast and stays open.
        waitFor { ShadowToast.getTextOfLatestToast() == "支付失败：支付失败" }
        assertEquals(1, TellevoStubServer.forApp().ordersOf(user).size)
        assertFalse(AppPreferences.isVip)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun paymentTheServerRecordsPaidMakesTheUserVip() {
        val user = login("code-paid")
        // Makes the Alipay stub report success, but the server still shows user level 0 until
        // `markOrderPaid` below.
        AlipayPayTask.paid = true
        val activity = open()
        pay(activity, R.id.ll_alipay)
        waitFor { TellevoStubServer.forApp().ordersOf(user).isNotEmpty() }
        assertEquals(0, TellevoApiClient.apiInstance.getUserInfo().blockingFirst().data.userInfo.userLevel)
        // Only once the server records the order as paid does the app flag VIP, show the success
        // toast and finish the screen.
        TellevoStubServer.forApp().markOrderPaid(TellevoStubServer.forApp().ordersOf(user).first())
        waitFor { AppPreferences.isVip }
        assertEquals(activity.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // home no longer shows the VIP entry
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.GONE, home.findViewById<View>(R.id.vip)!!.visibility)
    }

    @Test
    fun weChatPaidResultForAPaidOrderMakesTheUserVip() {
        val user = login("code-wechat-paid")
        val activity = open()
        pay(activity, R.id.ll_wechat_pay)
        waitFor { AppPreferences.orderId.isNotEmpty() }
        TellevoStubServer.forApp().markOrderPaid(TellevoStubServer.forApp().ordersOf(user).first())
        // Feeds the WeChat callback screen the intent WeChat would send after paying, after the
        // server already has the order marked paid.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatPayResult()).setup()
        waitFor { AppPreferences.isVip }
        assertTrue(activity.isFinishing)
    }

    /** The intent with which WeChat opens its pay callback screen after a payment (WeChat's side). */
    private fun weChatPayResult(): Intent {
        val extras = Bundle()
        // An error code of 0 is WeChat's success result.
        PayResp().apply { errCode = 0 }.toBundle(extras)
        val content = "weixin://sendresp"
        val version = Build.PAY_SUPPORTED_SDK_INT
        // Packs the response bundle with the message extras the WeChat SDK reads from an incoming
        // callback intent.
        return Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"))
    }

    /**
     * Every purchase screen opened here carries a `key_from` extra.
     */
    private fun open(): PurchaseActivity =
        Robolectric.buildActivity(PurchaseActivity::class.java, Intent().putExtra("key_from", "test")).setup().get()

    /** Signs in through the server's WeChat login, as the login screen leaves it. */
    private fun login(code: String): String {
        // Signs in through the stub server's login API with the given code, then stores the user
        // id and login info as the login screen would; `isLogin` must be true afterwards.
        val response = TellevoApiClient.apiInstance.login(mapOf("code" to code)).blockingFirst()
        AppPreferences.uId = response.data.userInfo.userId!!
        AvatarManager.updateLoginInfo(response.data)
        assertTrue(AppPreferences.isLogin)
        return AppPreferences.uId
    }

    /** Continue, then the channel and pay in the payment sheet. */
    private fun pay(activity: PurchaseActivity, channel: Int) {
        activity.binding.btnContinue.performClick()
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        // The payment sheet is the latest dialog after Continue; the channel row is chosen before
        // the pay button is tapped.
        sheet.findViewById<View>(channel)!!.performClick()
        sheet.findViewById<View>(R.id.btn_pay_now)!!.performClick()
    }


}
