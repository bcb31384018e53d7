/*
 * One test of logging in with a code from a screen that asks for phone binding. Login is started
 * for result from a FeedbackActivity host. A first login tap before agreeing only shows a tip;
 * after the agreement toggle, login goes ahead and deliverWeChatCode hands in a code. The stored
 * preferences are then compared with AvatarManager's user and the stub server's record, and the
 * host receives the result and offers a dialog leading to phone binding.
 */
package com.tellevo.videomake.activity.login

import android.app.Activity
import android.view.View
import app.account.AvatarManager
import app.prefs.AppPreferences
import app.prefs.isLogin
import app.prefs.uId
import com.tellevo.videomake.activity.bindingphonenunmber.BindingPhoneNumberActivity
import com.tellevo.videomake.activity.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.R
import tellevo.xqys.videomake.wxapi.deliverWeChatCode

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun loginWithCodeStoresUserAndPromptsPhoneBinding() {
        // Clearing first makes loginInfo reflect only the login done in this test.
        AvatarManager.clear()
        val host = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        LoginActivity.start(host, needBindPhone = true)
        val request = shadowOf(host).nextStartedActivityForResult
        val controller = Robolectric.buildActivity(LoginActivity::class.java, request.intent).setup()
        val login = controller.get()
        login.binding.tvLogin.performClick()
        // The tip shows because the agreement was not yet accepted.
        assertEquals(View.VISIBLE, login.binding.ivTip.visibility)
        login.binding.ivArgee.performClick()
        login.binding.tvLogin.performClick()

        deliverWeChatCode("code-1")
        // Read straight after deliverWeChatCode with no waiting, so the login info is expected to
        // be set by the time that call returns.
        val user = AvatarManager.loginInfo().value!!.userInfo
        assertTrue(AppPreferences.isLogin)
        assertEquals(user.userId, AppPreferences.uId)
        assertEquals(user.nickName, TellevoStubServer.user(AppPreferences.uId)!!.get("nickName").asString)

        // A pause and resume cycle is what leads the logged-in screen to finish.
        controller.pause().resume()
        assertTrue(login.isFinishing)
        // The login result is forwarded to the host by hand, which then shows the binding dialog.
        shadowOf(host).receiveResult(request.intent, shadowOf(login).resultCode, null)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // Confirming the latest dialog makes the host start BindingPhoneNumberActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertEquals(BindingPhoneNumberActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
