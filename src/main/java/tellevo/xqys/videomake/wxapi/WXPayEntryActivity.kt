/*
 * Passes each intent WeChat sends, whether at creation or later through onNewIntent, to the SDK,
 * which calls onReq or onResp on this screen. Only pay responses are acted on, and every response
 * closes the screen.
 */
package tellevo.xqys.videomake.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.billing.PaymentManager
import com.tellevo.videomake.CommonApplication
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat's pay callback screen: WeChat opens it with the result of a WeChat Pay payment, which is
 * handed to the purchase that started it (PaymentManager.wechatCallback).
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonApplication.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes getIntent return the newest delivery instead of the
        // one the screen was created with.
        setIntent(intent)
        CommonApplication.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val callback = PaymentManager.wechatCallback
            // The callback is cleared before it is called, so a payment result reaches it at most
            // once and a later response finds nothing.
            PaymentManager.wechatCallback = null
            // ERR_OK means success and ERR_USER_CANCEL means cancel. Any other code is an error,
            // carrying WeChat's errStr or a default message.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> callback?.onSuccess()
                BaseResp.ErrCode.ERR_USER_CANCEL -> callback?.onCancel()
                else -> callback?.onError(resp.errStr ?: "支付失败")
            }
        }
        finish()
    }
}
