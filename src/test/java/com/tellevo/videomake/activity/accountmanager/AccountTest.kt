/*
 * AccountTest runs two account flows. Each starts by calling deliverWeChatCode, and after that
 * call AppPreferences shows the user as logged in. Logging out clears the login only when the
 * dialog is confirmed. Deleting the account requires ticking the agreement first, and after
 * deletion the stub server no longer has a user for the old uId and the login is cleared.
 */
package com.tellevo.videomake.activity.accountmanager

import testsupport.waitFor
import android.view.View
import app.account.AvatarManager
import app.prefs.AppPreferences
import app.prefs.isLogin
import app.prefs.uId
import com.tellevo.videomake.activity.destroyaccount.DestroyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.R
import tellevo.xqys.videomake.wxapi.deliverWeChatCode

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Test
    fun logoutClearsLoginOnlyOnConfirm() {
        deliverWeChatCode("code-logout")
        val screen = Robolectric.buildActivity(AccountManagerActivity::class.java).setup().get()
        screen.binding.loginOut.performClick()
        // Cancelling the dialog must leave the login in place.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertTrue(AppPreferences.isLogin)
        screen.binding.loginOut.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        // The test waits for the login LiveData to empty before it checks the stored preferences.
        waitFor { AvatarManager.loginInfo().value == null }
        assertFalse(AppPreferences.isLogin)
        // The uId is cleared to an empty string.
        assertEquals("", AppPreferences.uId)
    }

    @Test
    fun deletionNeedsAgreementThenCancelsAccountAndClearsLogin() {
        deliverWeChatCode("code-delete")
        // The uId is read before deletion, because it is the key for looking up the user in the
        // stub server.
        val token = AppPreferences.uId
        val screen = Robolectric.buildActivity(DestroyAccountActivity::class.java).setup().get()
        screen.binding.tvDestroy.performClick()
        // Tapping delete without agreeing shows the tip.
        assertEquals(View.VISIBLE, screen.binding.ivTip.visibility)
        // The pause gives any request time to reach the server, so the user still being present
        // shows that nothing was deleted.
        Thread.sleep(200)
        assertNotNull(TellevoStubServer.user(token))

        screen.binding.ivArgee.performClick()
        screen.binding.tvDestroy.performClick()
        waitFor { screen.isFinishing }
        assertNull(TellevoStubServer.user(token))
        assertFalse(AppPreferences.isLogin)
        assertNull(AvatarManager.loginInfo().value)
    }
}
