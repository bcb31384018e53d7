/*
 * BindingPhoneNumberTest binds a phone to the user that deliverWeChatCode set up, using the code
 * that the stub server records for that phone. A wrong code brings up an error toast and leaves
 * the user's telephone empty. The bind button follows the phone field's length. The right code
 * binds the number, finishes the screen and clears the recorded code.
 */
package com.tellevo.videomake.activity.bindingphonenunmber

import testsupport.waitFor
import app.prefs.AppPreferences
import app.prefs.uId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.wxapi.deliverWeChatCode

@RunWith(RobolectricTestRunner::class)
class BindingPhoneNumberTest {

    @Test
    fun wrongCodeIsRefusedAndRightCodeBinds() {
        deliverWeChatCode("code-phone")
        val phone = "13800138000"
        val screen = Robolectric.buildActivity(BindingPhoneNumberActivity::class.java).setup().get()
        screen.binding.etInputPhoneNumber.setText(phone)
        screen.binding.tvVerifyStatus.performClick()
        waitFor { TellevoStubServer.sentCode(phone) != null }
        val code = TellevoStubServer.sentCode(phone)!!
        // The user record is read once, and the later reads of "telephone" on it show the bound
        // number.
        val user = TellevoStubServer.user(AppPreferences.uId)!!

        // This wrong code is always one off the real one, wrapped to four digits. For example,
        // "0123" becomes "0124" and "9999" becomes "0000".
        screen.binding.etInputVerifyCode.setText(((code.toInt() + 1) % 10000).toString().padStart(4, '0'))
        screen.binding.tvBinding.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(screen.isFinishing)
        // A refused code leaves the telephone empty.
        assertEquals("", user.get("telephone").asString)

        screen.binding.etInputVerifyCode.setText(code)
        // Shortening the number after the code is in turns the bind button off again.
        screen.binding.etInputPhoneNumber.setText(phone.dropLast(1))
        assertFalse(screen.binding.tvBinding.isEnabled)
        screen.binding.etInputPhoneNumber.setText(phone)
        // Restoring the full 11 digits turns the button back on.
        assertTrue(screen.binding.tvBinding.isEnabled)
        screen.binding.tvBinding.performClick()
        waitFor { screen.isFinishing }
        assertEquals(phone, user.get("telephone").asString)
        // A successful bind removes the recorded code.
        assertTrue(TellevoStubServer.sentCode(phone) == null)
    }
}
