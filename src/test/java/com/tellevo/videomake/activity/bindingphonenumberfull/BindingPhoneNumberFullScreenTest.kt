/*
 * BindingPhoneNumberFullScreenTest drives BindingPhoneNumberFullScreenActivity in two modes
 * selected by the "key_mode" extra. In mode 1 a phone number is typed and bound with the code that
 * the stub server records for it. In mode 3 no number is typed; a new code is requested, entered,
 * and on success the screen opens DestroyAccountActivity. Both steps run for the user that
 * deliverWeChatCode set up.
 */
package com.tellevo.videomake.activity.bindingphonenumberfull

import testsupport.waitFor
import android.content.Intent
import com.tellevo.videomake.activity.destroyaccount.DestroyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.wxapi.deliverWeChatCode

@RunWith(RobolectricTestRunner::class)
class BindingPhoneNumberFullScreenTest {

    /**
     * Each call builds and sets up a new activity for the given mode.
     */
    private fun screen(mode: Int) = Robolectric.buildActivity(BindingPhoneNumberFullScreenActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BindingPhoneNumberFullScreenActivity::class.java).putExtra("key_mode", mode)).setup().get()

    @Test
    fun boundPhoneIsVerifiedBeforeDeletion() {
        deliverWeChatCode("code-full")
        val phone = "13900139000"
        val bind = screen(1)
        bind.binding.etInputPhoneNumber.setText(phone)
        bind.binding.tvVerifyStatus.performClick()
        // The code is requested through the network, so the test waits until the stub server has
        // recorded one for the phone.
        waitFor { TellevoStubServer.sentCode(phone) != null }
        bind.binding.etInputVerifyCode.setText(TellevoStubServer.sentCode(phone))
        bind.binding.tvBinding.performClick()
        waitFor { bind.isFinishing }

        // Mode 3 gets no phone number typed in and works from the number bound in mode 1.
        val verify = screen(3)
        verify.binding.tvVerifyStatus.performClick()
        waitFor { TellevoStubServer.sentCode(phone) != null }
        verify.binding.etInputVerifyCode.setText(TellevoStubServer.sentCode(phone))
        verify.binding.tvBinding.performClick()
        waitFor { verify.isFinishing }
        // Verification hands off to the account deletion screen.
        assertEquals(DestroyAccountActivity::class.java.name, shadowOf(verify).nextStartedActivity.component?.className)
    }
}
