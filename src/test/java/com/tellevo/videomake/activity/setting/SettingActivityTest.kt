/*
 * Tests the settings header as login state changes, and that its info pages load from the same
 * host as the API. Logged out, the header shows the login prompt and opens the login screen. After
 * new login info with a future VIP expiry, it shows the user's name and the remaining days, and
 * hides the VIP card. The personal-info entry opens the web view at the server's page.
 */
package com.tellevo.videomake.activity.setting

import android.view.View
import app.account.AvatarManager
import com.tellevo.videomake.activity.login.LoginActivity
import com.tellevo.videomake.activity.webview.Webviewctivity
import com.tellevo.videomake.network.LoginResponse
import com.tellevo.videomake.network.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.TellevoStubServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun headerFollowsLoginAndVipDaysAndPagesOpenOnThisMachine() {
        // The server address up to "/api/" is the base of the web pages checked at the end.
        val web = TellevoStubServer.startForApp().substringBefore("/api/")
        // Starts the screen with no login info, so the header must offer the login prompt.
        AvatarManager.clear()
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val screen = controller.get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, screen.binding.headerTitle.clickLogin.visibility)
        screen.binding.headerTitle.root.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        // An expiry 50 hours from now. The header shows "2天", so the remaining 50 / 24 ≈ 2.08 days
        // is shown as whole days.
        val expire = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis() + 50 * 3600_000L))
        AvatarManager.updateLoginInfo(LoginResponse(UserInfo("vip", "", 1, "VIP", 1, "", expire, "13800138000", "u1")))
        // Updated login info reaches the open screen through the main looper, so the looper runs
        // before the header is read.
        ShadowLooper.idleMainLooper()
        assertEquals("vip", screen.binding.headerTitle.profileTitle.text)
        assertEquals(View.GONE, screen.binding.clVipCard.visibility)
        assertEquals("(会员还剩:2天)", screen.binding.headerTitle.vipExpire.text)

        screen.binding.personalInfoList.performClick()
        // The intent the settings screen started is replayed into the web view, and the URL it
        // loads is checked.
        val page = Robolectric.buildActivity(Webviewctivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("$web/media/html/personinfo.html", shadowOf(page.binding.webView).lastLoadedUrl)
    }
}
