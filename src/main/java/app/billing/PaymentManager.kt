/*
 * Runs both payment flows. The start methods request an order from the server, sending payChannel
 * 2 for Alipay or 1 for WeChat, and pass the returned model on the main thread. For Alipay, the
 * order string is paid on a worker thread and the result map is posted to a main-looper handler,
 * which turns resultStatus into one callback call. For WeChat, the callback is parked in the
 * shared wechatCallback field before a PayReq is sent, and the result arrives outside this object.
 */
package app.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import stubs.pay.AlipayPayTask as PayTask
import com.tellevo.videomake.models.WXRequestOrderModel
import com.tellevo.videomake.network.TellevoApiClient
import com.tellevo.videomake.network.orderWithLogin
import app.analytics.EventHelper
import app.prefs.AppPreferences
import app.prefs.setOrderId
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.thread.startThread
import com.tellevo.videomake.CommonApplication
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * 支付管理器单例类，负责处理支付宝和微信支付
 */
object PaymentManager {

    /** The purchase waiting for WeChat Pay's result, which WXPayEntryActivity receives. */
    var wechatCallback: PaymentCallback? = null

    /**
     * Every callback reference here is nullable, and calls are skipped when it is null. An Alipay
     * status still being confirmed goes to onError, not onSuccess.
     */
    interface PaymentCallback {
        fun onSuccess()
        fun onCancel()
        fun onError(errorMessage: String)
    }

    /**
     * Bound to the main looper, so Alipay results reach callbacks on the UI thread. Only what == 1
     * is handled, and the cast is unchecked, so only messages built in payWithAlipay should carry
     * that code.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                val (result, callback) = msg.obj as Pair<Map<String, String>, PaymentCallback?>
                handleResultStatus(result, callback)
            }
        }
    }

    /**
     * 发起支付宝支付
     *
     * @param callback 支付结果回调
     * @param activity 发起支付的 Activity
     * @param wxRequestOrderModel 下单接口返回的订单信息
     */
    fun payWithAlipay(callback: PaymentCallback?, activity: Activity, wxRequestOrderModel: WXRequestOrderModel) {
        // A null or empty order string fails at once on the calling thread, and no worker thread
        // is started.
        val orderInfo = buildAlipayOrderString(wxRequestOrderModel)
        if (orderInfo.isNullOrEmpty()) {
            callback?.onError("订单信息获取失败")
            return
        }

        // payV2 blocks until the user finishes in Alipay, so it has to run off the main thread.
        startThread {
            try {
                val payTask = PayTask(activity)
                val result = payTask.payV2(orderInfo, true)

                val msg = handler.obtainMessage()
                msg.what = 1
                // The callback travels with its result in the Pair, so two overlapping payments
                // each reach their own callback.
                msg.obj = Pair(result, callback)
                handler.sendMessage(msg)
            } catch (e: Exception) {
                // Exceptions bypass the shared handler, but posting to the main looper still keeps
                // onError on the UI thread.
                Handler(Looper.getMainLooper()).post {
                    callback?.onError("支付宝调用失败: ${e.message}")
                }
            }
        }
    }

    /**
     * 处理微信下单结果
     *
     * @param wxRequestOrderModel 下单接口返回的订单信息
     */
    fun payWithWechat(wxRequestOrderModel: WXRequestOrderModel) {
        // The prepay id is stored and the order logged; WeChat answers in WXPayEntryActivity.
        AppPreferences.setOrderId(wxRequestOrderModel.prepayid)
        EventHelper.logOrder(wxRequestOrderModel)
        // Each PayReq field is copied one to one from the server's order model; package_name feeds
        // packageValue.
        CommonApplication.api.sendReq(PayReq().apply {
            appId = wxRequestOrderModel.appid
            partnerId = wxRequestOrderModel.partnerid
            prepayId = wxRequestOrderModel.prepayid
            packageValue = wxRequestOrderModel.package_name
            nonceStr = wxRequestOrderModel.noncestr
            timeStamp = wxRequestOrderModel.timestamp
            sign = wxRequestOrderModel.sign
        })
    }

    /**
     * 构建支付宝订单字符串
     * 从订单信息中读取支付宝支付字符串
     *
     * @param wxRequestOrderModel 订单信息
     * @return 支付宝订单字符串，失败返回null
     */
    private fun buildAlipayOrderString(wxRequestOrderModel: WXRequestOrderModel): String? {
        // Only reading orderInfo is guarded. Any exception is logged and becomes null, which
        // payWithAlipay treats like an empty string.
        return try {
            wxRequestOrderModel.orderInfo
        } catch (e: Exception) {
            Log.e("PaymentManager", "Error building alipay order string", e)
            null
        }
    }

    private fun handleResultStatus(result: Map<String, String>, callback: PaymentCallback?) {
        val resultStatus = result["resultStatus"]
        val resultInfo = result["result"]
        val memo = result["memo"]

        // Example: {"resultStatus": "6001"} calls onCancel, and "9000" calls onSuccess. A missing
        // key gives null, which falls to else, so the message then ends in memo or in the text
        // "null".
        when (resultStatus) {
            "9000" -> callback?.onSuccess()
            "8000" -> callback?.onError("支付结果确认中")
            "4000" -> callback?.onError("支付失败")
            "5000" -> callback?.onError("重复请求")
            "6001" -> callback?.onCancel()
            "6002" -> callback?.onError("网络连接出错")
            else -> callback?.onError("支付失败：$memo")
        }
    }

    fun startAlipayPayment(activity: Activity, productId: String, callback: PaymentCallback?) {
        val data = mapOf<String, Any>(
            "type" to productId,
            "payChannel" to 2
        )
        // The empty completion block means only a delivered order model or an error reaches the
        // caller. A network failure uses the error's localized message, or the fallback text when
        // it is null.
        TellevoApiClient.apiInstance.orderWithLogin(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model -> payWithAlipay(callback, activity, model) },
                { e ->
                    callback?.onError(e.localizedMessage ?: "支付失败")
                },
                {

                }
            )
    }

    /**
     * The callback hears of order request failures here, and of WeChat's pay result through
     * WXPayEntryActivity.
     */
    fun startWechatPayment(activity: Activity, productId: String, callback: PaymentCallback?) {
        val data = mapOf<String, Any>(
            "type" to productId,
            "payChannel" to 1
        )
        // wechatCallback is set before sendReq, so it is in place when WeChat answers. A newer
        // purchase overwrites any callback still pending.
        TellevoApiClient.apiInstance.orderWithLogin(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model -> wechatCallback = callback; payWithWechat(model) },
                { e ->
                    callback?.onError(e.localizedMessage ?: "支付失败")
                },
                {

                }
            )
    }
}
