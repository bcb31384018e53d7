/*
 * Walks the report screen through its checks before a report reaches the stub server. The text
 * alone is rejected with the invalid-params toast. Reasons without a contact send nothing. With
 * reasons and a contact, one report arrives carrying the id from the intent, the reason codes in
 * click order, the text and the contact.
 */
package com.tellevo.videomake.activity.report

import testsupport.waitFor
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.R

@RunWith(RobolectricTestRunner::class)
class ReportTest {

    @Test
    fun reportNeedsReasonAndContactThenReachesServer() {
        TellevoStubServer.startForApp()
        // Counts the reports already on the shared stub server, so the test only looks at what it
        // adds.
        val reports = TellevoStubServer.reports().size
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java).putExtra("key_id", "42")
        val screen = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        screen.binding.etOtherQuestion.setText("盗用 我的作品")
        screen.binding.tvSubmit.performClick()
        assertEquals(screen.getString(R.string.invalid_params), ShadowToast.getTextOfLatestToast())

        screen.binding.chipAttack.performClick()
        screen.binding.chipSex.performClick()
        screen.binding.tvSubmit.performClick()
        // Nothing signals a rejected submit, so a short sleep gives a request time to arrive
        // before checking that none did.
        Thread.sleep(200)
        assertEquals(reports, TellevoStubServer.reports().size)

        screen.binding.etContact.setText("wx:someone")
        screen.binding.tvSubmit.performClick()
        waitFor { TellevoStubServer.reports().size > reports }
        val report = TellevoStubServer.reports().last()
        // The attack chip was clicked before the sex chip, giving types "4,2,", each code followed
        // by a comma.
        assertEquals(listOf("42", "4,2,", "盗用 我的作品", "wx:someone"),
            listOf(report["id"], report["types"], report["content"], report["contact"]))
    }
}
