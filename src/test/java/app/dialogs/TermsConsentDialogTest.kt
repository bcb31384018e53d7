/*
 * Shows the terms consent dialog over a FeedbackActivity. Pressing agree alone leaves it open;
 * ticking the box first closes it and stores consent. The test then opens the user agreement page
 * from the intent the host started and presses disagree there. It checks that consent is
 * withdrawn, MainActivity is started and a fresh dialog appears.
 */
package app.dialogs

import android.view.View
import app.prefs.AppPreferences
import app.prefs.alreadyAgreeTerms
import com.tellevo.videomake.MainActivity
import com.tellevo.videomake.activity.feedback.FeedbackActivity
import com.tellevo.videomake.activity.webview.Webviewctivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tellevo.xqys.videomake.R

@RunWith(RobolectricTestRunner::class)
class TermsConsentDialogTest {

    @Test
    fun agreeingNeedsTheTickAndDisagreeingOnTheTermsPageWithdraws() {
        // Consent starts cleared so showIfNeeded actually shows the dialog.
        AppPreferences.alreadyAgreeTerms = false
        val host = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        TermsConsentDialog.showIfNeeded(host)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_agree)!!.performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.iv_argee)!!.performClick()
        dialog.findViewById<View>(R.id.tv_agree)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(AppPreferences.alreadyAgreeTerms)

        DialogUtils.openUserAgreement(host)
        // The page is built from the intent the host just started, so it receives whatever
        // openUserAgreement put in it.
        val page = Robolectric.buildActivity(Webviewctivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        page.binding.btnDisagree.performClick()
        assertFalse(AppPreferences.alreadyAgreeTerms)
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        TermsConsentDialog.showIfNeeded(host)
        // A different dialog instance proves showIfNeeded showed again once consent was withdrawn.
        assertTrue(ShadowDialog.getLatestDialog() !== dialog)
    }
}
