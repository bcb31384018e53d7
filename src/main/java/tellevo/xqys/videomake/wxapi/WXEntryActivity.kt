/*
 * Receives WeChat's callbacks through the SDK's handleIntent and closes once each one is dealt
 * with. A request is ignored. A response that isn't a successful SendAuth closes the screen at
 * once. Otherwise the auth code is exchanged at the login endpoint, and the screen finishes after
 * the call succeeds, is refused or errors.
 */
package tellevo.xqys.videomake.wxapi

import android.app.Activity
import android.os.Bundle
import app.account.AvatarManager
import app.dialogs.showCenteredToast
import com.tellevo.videomake.CommonApplication
import com.tellevo.videomake.network.TellevoApiClient
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * WeChat's answer to the login request (SendAuth) comes here. The auth code is sent to the
 * server's login endpoint and the user it returns is stored, which LoginActivity sees on resume.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the SDK doesn't recognise the intent, no callback will come, so the screen closes
        // here.
        if (!CommonApplication.api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Cancelled or denied logins and every other response type just close the screen.
        if (resp !is SendAuth.Resp || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish()
            return
        }
        disposable = TellevoApiClient.apiInstance.login(mapOf("code" to resp.code))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.success()) AvatarManager.updateLoginInfo(response.data) else showCenteredToast(response.message)
                finish()
            }, { error ->
                showCenteredToast(error.message)
                finish()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a login still in flight from toasting or updating the login state after
        // the screen is gone.
        disposable?.dispose()
    }
}
