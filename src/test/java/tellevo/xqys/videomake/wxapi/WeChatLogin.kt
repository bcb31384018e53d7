package tellevo.xqys.videomake.wxapi

import testsupport.waitFor
import app.account.AvatarManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import stubs.server.TellevoStubServer

/** Signs out, delivers WeChat's answer (an auth code) to the app's callback as WeChat does, and waits for the login. */
fun deliverWeChatCode(code: String) {
    TellevoStubServer.startForApp()
    AvatarManager.clear()
    val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
    entry.onResp(SendAuth.Resp().apply { this.code = code })
    waitFor { AvatarManager.loginInfo().value != null }
}

