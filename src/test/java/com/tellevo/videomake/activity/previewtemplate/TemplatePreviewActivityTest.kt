/*
 * Tests of the template preview screen, each with the stub server started in @Before. home is a
 * lazily built MainActivity used as the starting activity. openPreview runs a start call and
 * builds the preview from the intent home started. previewOfFirstPage loads category 1's first
 * page through a lazily created TemplateListViewModel and opens the preview at an index. The tests
 * cover using a template, which downloads it and opens the editor, the more panel's report entry,
 * a template whose min_version is refused, and loading further pages when pulling up at the last
 * template.
 */
package com.tellevo.videomake.activity.previewtemplate

import testsupport.waitFor
import android.os.Looper
import app.template2.TemplateManager
import app.templates.TemplateListViewModel
import com.tellevo.videomake.MainActivity
import com.tellevo.videomake.activity.render.RenderActivity
import com.tellevo.videomake.activity.report.ReportActivity
import com.tellevo.videomake.models.TemplateModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tellevo.videomake.network.TellevoApi
import com.tellevo.videomake.network.TellevoApiClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.nio.file.Files
import stubs.server.TellevoStubServer
import testsupport.drag
import testsupport.waitWithClock
import tellevo.xqys.videomake.R

@RunWith(RobolectricTestRunner::class)
class TemplatePreviewActivityTest {
    private val home by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @Before
    fun server() {
        TellevoStubServer.startForApp()
    }

    // Runs the main looper until the condition holds; the network and the database work elsewhere.

    private fun openPreview(start: () -> Unit): TemplatePreviewActivity {
        // The start call must use home, since the intent is read from home's shadow.
        start()
        val intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(TemplatePreviewActivity::class.java, intent).setup().get()
    }

    private val pages by lazy { TemplateListViewModel() }

    /** The preview of category 1's first page of Slides (20 templates, 2 hidden) at [index], opened as the home grid opens it. */
    private fun previewOfFirstPage(index: Int): TemplatePreviewActivity {
        // The page is loaded before the preview opens because startPreviewWithCate is handed the
        // view model and reads its pages.
        pages.requestRefresh(1, 1)
        waitFor { !pages.getPageLiveData(1, 1).value.isNullOrEmpty() }
        return openPreview { TemplatePreviewActivity.startPreviewWithCate(home, index, 1, pages, 1, "Hot") }
    }

    @Test
    fun usingATemplateDownloadsItAndOpensTheEditor() {
        val preview = previewOfFirstPage(0)
        val template = pages.getPageLiveData(1, 1).value!![0]
        assertEquals(template.name, preview.binding.tvTemplateTitle.text.toString())
        assertEquals(template.name, preview.binding.tvTemplateName.text.toString())
        // Checked before the click so the later assertion shows the click did the download.
        assertFalse(TemplateManager.isTemplateDownloaded(template))

        preview.binding.downloadView.performClick()
        // The editor intent may be there right after the click or only later. nextStartedActivity
        // consumes each intent it returns, so the wait keeps the first non-null one.
        var editor = shadowOf(preview).nextStartedActivity
        waitFor { editor != null || shadowOf(preview).nextStartedActivity.also { editor = it } != null }

        assertEquals(RenderActivity::class.java.name, editor!!.component!!.className)
        // The editor receives the template as a serializable extra with the same id.
        assertEquals(template.id, (editor!!.getSerializableExtra(RenderActivity.getTemplateKey()) as TemplateModel).id)
        assertTrue(TemplateManager.isTemplateDownloaded(template))
    }

    @Test
    fun morePanelOpensTheReportOfTheTemplate() {
        val template = TemplateModel(id = 8, name = "Shown")
        val preview = openPreview { TemplatePreviewActivity.startPreview(home, 0, 1, listOf(template), "Search") }
        preview.binding.llMore.performClick()
        // isShown is true only if the panel and all its ancestors are visible.
        assertTrue(preview.binding.llMoreSmall.isShown)
        preview.binding.rlReport.performClick()
        assertEquals(ReportActivity::class.java.name, shadowOf(preview).nextStartedActivity.component!!.className)
    }

    @Test
    fun templateAboveTheEngineVersionIsRefused() {
        // min_version "3.1" is what brings the refusal toast checked below.
        val template = TemplateModel(id = 7, name = "New", min_version = "3.1", zip = "http://127.0.0.1:1/t7.zip", material = "{}")
        val preview = openPreview { TemplatePreviewActivity.startPreview(home, 0, 1, listOf(template), "Search") }
        preview.binding.downloadView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(preview.getString(R.string.template_version_check_failed), ShadowToast.getTextOfLatestToast())
        // No intent was started, so no editor opened.
        assertNull(shadowOf(preview).nextStartedActivity)
    }

    @Test
    fun pullingUpAtTheLastTemplateLoadsTheNextPageOfItsType() {
        // A copy of the stub data with 30 more Slides in category 1 (ids 301-330): pages of 18, 20 and 13 shown templates.
        val copy = Files.createTempDirectory("tellevo")
        // Copying keeps the shipped stub data unchanged; only the copy's templates.json gets the
        // 30 extra entries.
        File("stubs/data/tellevo").copyRecursively(copy.toFile())
        val file = copy.resolve("templates.json").toFile()
        val templates = JsonParser.parseString(file.readText()).asJsonArray
        (301..330).forEach { id -> templates.add(templates[0].deepCopy().asJsonObject.apply { addProperty("id", id) }) }
        file.writeText(templates.toString())
        // A second server serves the copy. The API client is pointed at it and put back in
        // finally, together with stopping the server and deleting the copy.
        val server = TellevoStubServer.start(0, copy)
        val shipped = TellevoApiClient.apiInstance
        // The replacement is built with Gson conversion and RxJava 3 call adaptation against the
        // new server's base URL.
        TellevoApiClient.apiInstance = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(TellevoApi::class.java)
        try {
            // Index 17 is the last of the 18 shown templates on the first page.
            val preview = previewOfFirstPage(17)
            val list = preview.binding.rvTemplateVideo
            // Each pair is the position to scroll to and the count expected after pulling: 18 + 20
            // = 38 after the first pull, then 38 + 13 = 51 after pulling at 37.
            for ((last, count) in listOf(17 to 38, 37 to 51)) {
                list.scrollToPosition(last)
                // A drag of -600 pulls the refresh layout up, which asks for the next page.
                drag(preview.binding.refreshLayout, -600f)
                // Waits until the list has grown to the expected count and the refresh layout has
                // gone back to None, so the next pull starts from rest.
                waitWithClock { list.adapter!!.itemCount == count && preview.binding.refreshLayout.state == RefreshState.None }
            }
        } finally {
            TellevoApiClient.apiInstance = shipped
            server.stop()
            copy.toFile().deleteRecursively()
        }
    }
}
