/*
 * NewRecordActivityTest runs NewRecordActivity end to end under Robolectric. A shadow video/avc
 * encoder copies each input frame to its output, so the output file's length counts the frames
 * that were composed. The activity is given a template and empty render infos as extras. It
 * composes the video, records a WorkData row, starts ExportActivity with the file path and
 * finishes. The first test then opens ExportActivity with that same intent and checks that saving
 * shows a dialog listing the stub server's recommendations. The second test checks that a VIP's
 * video has no watermark filter.
 */
package com.ralvarex.video.record

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.db.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.alreadySuggestModel
import app.prefs.dontSuggestForever
import app.prefs.dontSuggestToady
import app.prefs.isVip
import app.prefs.rateUsSaveWorkScore
import app.template3.TemplateViewModel
import com.tellevo.videomake.activity.export.ExportActivity
import com.tellevo.videomake.database.entity.WorkData
import com.tellevo.videomake.models.RenderInfo
import com.tellevo.videomake.models.TemplateModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.R
import testsupport.waitFor
import java.io.File
import java.util.concurrent.Executors

/** Confirming the edit composes the template into a video file, records the work and opens the result, which gets the template. */
@RunWith(RobolectricTestRunner::class)
class NewRecordActivityTest {

    /**
     * 64 * 64 * 3 / 2 = 6144 bytes per frame. This value sizes both codec buffers and is the
     * per-frame unit in the length check.
     */
    private val frameSize = 64 * 64 * 3 / 2

    @Before
    fun setUp() {
        // The device's H.264 encoder: each frame passes through.
        ShadowMediaCodec.addEncoder("video/avc", ShadowMediaCodec.CodecConfig(frameSize, frameSize) { input, output -> output.put(input) })
    }

    @Test
    fun composesTheTemplateIntoAVideoAndOpensTheResultWithRecommendations() {
        TellevoStubServer.startForApp()
        // A free user is set up here, so enableFilter is expected to be on.
        AppPreferences.isVip = false
        // a user who has rated the app already (else the rating dialog comes after the save)
        AppPreferences.rateUsSaveWorkScore = 5L
        // The recommendation history and don't-remind flags are cleared so the result screen's
        // request goes out.
        AppPreferences.alreadySuggestModel = "[]"
        AppPreferences.dontSuggestForever = false
        AppPreferences.dontSuggestToady = false
        val app = RuntimeEnvironment.getApplication()
        // totalFrames = 10 gives 10 × 6144 = 61,440 bytes in the output. cate_ids names the
        // category that recommendations are drawn from.
        val template = TemplateModel(id = 101, name = "Birthday", width = 64, height = 64, fps = 25, totalFrames = 10, cate_ids = listOf(1))
        val intent = Intent(app, NewRecordActivity::class.java)
            .putExtra("key_template", template)
            .putExtra("key_render_infos", ArrayList<RenderInfo>())
            .putExtra("key_bg_music", "")
            .putExtra("key_music_volume", 1f)
        // setup() drives create, start and resume, and composing begins from there.
        val activity = Robolectric.buildActivity(NewRecordActivity::class.java, intent).setup().get()

        var started: Intent? = null
        waitFor {
            // nextStartedActivity hands out each started intent once, so the first one seen is
            // kept in started.
            started = started ?: shadowOf(activity).nextStartedActivity
            started != null
        }
        assertEquals(ExportActivity::class.java.name, started!!.component!!.className)
        // a free user's video carries the watermark
        assertTrue(activity.composer.output.getOrCreateEngine().enableFilter)
        val video = File(started!!.getStringExtra("path")!!)
        // 10 frames of 64x64 went through the encoder into the file
        assertEquals(10L * frameSize, video.length())
        assertTrue(activity.isFinishing)
        // the work is recorded off the main thread
        val works = { Executors.newSingleThreadExecutor().submit<List<WorkData?>> { AppDatabaseHolder.database.workDataDao.all.orEmpty() }.get() }
        waitFor { works().any { it?.workPath == video.path } }
        // The recorded work takes its name from the template.
        assertEquals("Birthday", works().first { it?.workPath == video.path }!!.name)

        // the result screen gets the template: saving offers the server's recommendations
        val result = Robolectric.buildActivity(ExportActivity::class.java, started).setup().get()
        val recommended = ViewModelProvider(result)[TemplateViewModel::class.java].templates
        waitFor { recommended.value?.isNotEmpty() == true }
        result.findViewById<View>(R.id.ll_save)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Two suggestions are shown, a free template and a VIP one.
        assertEquals(2, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_suggest)!!.adapter!!.itemCount)
    }

    @Test
    fun aVipUsersVideoIsComposedWithoutTheWatermark() {
        AppPreferences.isVip = true
        val app = RuntimeEnvironment.getApplication()
        // Two frames keep the composition short; no stub server is started, and the test checks
        // only the filter flag.
        val intent = Intent(app, NewRecordActivity::class.java)
            .putExtra("key_template", TemplateModel(id = 102, width = 64, height = 64, fps = 25, totalFrames = 2))
            .putExtra("key_render_infos", ArrayList<RenderInfo>())
        val activity = Robolectric.buildActivity(NewRecordActivity::class.java, intent).setup().get()
        // Finishing marks the end of composing.
        waitFor { activity.isFinishing }
        assertFalse(activity.composer.output.getOrCreateEngine().enableFilter)
    }
}
