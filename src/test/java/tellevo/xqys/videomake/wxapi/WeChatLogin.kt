package tellevo.xqys.videomake.wxapi

import app.account.AvatarManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubs.server.TellevoStubServer

/** Signs out, delivers WeChat's answer (an auth code) to the app's callback as WeChat does, and waits for the login. */
fun deliverWeChatCode(code: String) {
    TellevoStubServer.startForApp()
    AvatarManager.clear()
    val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
    entry.onResp(SendAuth.Resp().apply { this.code = code })
    waitFor { AvatarManager.loginInfo().value != null }
}

/** Runs the main looper until [done] holds (network answers arrive on other threads). */
fun waitFor(done: () -> Boolean) {
    repeat(200) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}
