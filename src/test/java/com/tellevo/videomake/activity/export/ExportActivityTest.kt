/*
 * Robolectric tests of the result screen. Before each test the stub server is started and the
 * preferences the screen reads are reset. One helper launches the activity with a path and a
 * template. One test checks the watermark line for an image path. The other writes a small video
 * file, waits for the screen to record its recommendation, taps save, and closes the dialog with
 * its don't-remind control.
 */
package com.tellevo.videomake.activity.export

import testsupport.waitFor
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs.AppPreferences
import app.prefs.alreadySuggestModel
import app.prefs.dontSuggestForever
import app.prefs.dontSuggestToady
import app.prefs.rateUsSaveWorkScore
import app.prefs.suggestTime
import app.prefs.uId
import com.tellevo.videomake.models.TemplateModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.R
import java.io.File

/** The result screen: the watermark text, saving the video and the "guess you like" dialog after it. */
@RunWith(RobolectricTestRunner::class)
class ExportActivityTest {

    @Before
    fun setUp() {
        // The preferences start from fixed values: no template recorded as suggested, neither
        // suppression flag set, a suggestion time of 0 and a rate-us score of 5.
        TellevoStubServer.startForApp()
        // The user id "u42" is the value the watermark test expects inside the formatted string.
        AppPreferences.uId = "u42"
        AppPreferences.alreadySuggestModel = "[]"
        AppPreferences.dontSuggestForever = false
        AppPreferences.dontSuggestToady = false
        AppPreferences.suggestTime = 0
        AppPreferences.rateUsSaveWorkScore = 5L
    }


    /**
     * The template id 101 passed here is what the video test later expects to find recorded, as
     * "[101]".
     */
    private fun launch(path: String): ExportActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java)
            .putExtra("path", path)
            .putExtra("key_model", TemplateModel(id = 101, cate_ids = listOf(1)))
        // setup() takes the activity through create, start and resume, so the views are bound when
        // it returns.
        return Robolectric.buildActivity(ExportActivity::class.java, intent).setup().get()
    }

    @Test
    fun imageResultShowsTheUsersWatermarkText() {
        // Only the path is given; no file exists at it.
        val activity = launch("/sdcard/result.png")
        val tvId = activity.findViewById<TextView>(R.id.tv_id)!!
        assertEquals(View.VISIBLE, tvId.visibility)
        assertEquals(activity.getString(R.string.water_mark_text, "u42"), tvId.text.toString())
    }

    @Test
    fun savingTheVideoOffersRecommendationsAndDontRemindEndsThePage() {
        // A real 64-byte file is written so the screen finds a video at the path.
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "result.mp4").apply { writeBytes(ByteArray(64)) }
        val activity = launch(video.absolutePath)
        // The screen records the launched template's id as already suggested; this waits until the
        // stored list is exactly "[101]".
        waitFor { AppPreferences.alreadySuggestModel == "[101]" }
        // The sleep lets work running elsewhere post its results, and the idle then runs what it
        // posted on the main thread before save is tapped.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.ll_save)!!.performClick()
        // Polls until the latest dialog is showing, so the tap that follows hits the
        // recommendation dialog.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // The don't-remind control sets the today flag and finishes the activity, as the two
        // assertions check.
        dialog.findViewById<View>(R.id.tv_dont_warning)!!.performClick()
        assertTrue(AppPreferences.dontSuggestToady)
        assertTrue(activity.isFinishing)
    }
}
