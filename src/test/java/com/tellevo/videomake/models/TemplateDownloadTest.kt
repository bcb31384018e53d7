/*
 * Downloads templates from the stub server through TemplateModel.downloadTemplate and checks what
 * reaches the app's database and TemplateManager. Each test picks a template from a category
 * listing and starts the download. It then polls waitWhileDownloading until isDownloading clears,
 * and only after that does it assert. Rows are counted with raw SQL through count, keyed by the
 * template id, or by "<id>-n" for the scenes of a group template. A failed download is expected to
 * call back nothing and store nothing.
 */
package com.tellevo.videomake.models

import android.app.Activity
import android.os.Looper
import app.db.AppDatabaseHolder
import app.template2.TemplateManager
import com.tellevo.videomake.customviews.DownloadView
import com.tellevo.videomake.network.TellevoApiClient
import download.UIMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TellevoStubServer

@RunWith(RobolectricTestRunner::class)
class TemplateDownloadTest {
    @Before
    fun server() {
        // Only the first call in a JVM starts a server; later calls find tellevo.api.url set and
        // reuse that server.
        TellevoStubServer.startForApp()
    }

    // Runs the main looper until the download is over; the network and the database work elsewhere.
    private fun waitWhileDownloading(template: TemplateModel) {
        val end = System.currentTimeMillis() + 20000
        while (template.isDownloading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle runs what the download posted as it finished; the assert fails if the 20 s
        // ran out first.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(template.isDownloading)
    }

    /**
     * The id is bound as text, so Int ids and group keys such as "999-1" go through the same
     * query.
     */
    private fun count(table: String, key: String, id: Any) = AppDatabaseHolder.database.openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM $table WHERE $key = ?", arrayOf<Any>(id.toString())).use { it.moveToFirst(); it.getInt(0) }

    // The preview screen's test downloads the first template of category 1, so this one takes the second.
    private fun template(cid: Int, index: Int = 0) = TellevoApiClient.getApiInstance()
        .fetchTemplates(mapOf("cid" to cid, "page" to 1, "limit" to 20, "not_shot" to 1)).blockingFirst().data[index]

    @Test
    fun downloadStoresMaterialsAndSceneAndShowsProgress() {
        val template = template(1, 1)
        val view = DownloadView(Robolectric.setupActivity(Activity::class.java))
        view.tag = template.id
        template.bindProgressView(view)
        var result: Pair<TemplateModel?, Int>? = null

        template.downloadTemplate { model, code -> result = model to code }
        waitWhileDownloading(template)

        // The callback must have received the very model that was downloaded, with code 1.
        assertEquals(template to 1, result)
        assertTrue(TemplateManager.isTemplateDownloaded(template))
        val materials = AppDatabaseHolder.database.templateMaterialsDao[template.id.toString()].blockingFirst()
        // There is one entry per user input of the template's material, in order: three of type 1,
        // then one of type 0.
        assertEquals(listOf(1, 1, 1, 0), materials.materials!!.map { it.userInputType })
        assertEquals(1, count("SingleScene", "sId", template.id))
        assertEquals(UIMode.COMPLETE, view.getUIMode())
        assertTrue(view.binding.downloadProgress.progress > 0f)
    }

    @Test
    fun groupTemplateStoresEachSceneAndTheGroup() {
        val template = template(4)
        var code = 0

        template.downloadTemplate { _, c -> code = c }
        waitWhileDownloading(template)

        assertEquals(1, code)
        assertTrue(TemplateManager.isInGroup(template) && TemplateManager.isTemplateDownloaded(template))
        // A group stores its scenes under "<id>-1" and "<id>-2", one row each.
        assertEquals(listOf(1, 1), listOf(1, 2).map { count("SingleScene", "sId", "${template.id}-$it") })
        assertEquals(1, count("SceneGroupTemplate", "sId", template.id))
        assertEquals(1, count("TemplateMaterials", "id", template.id))
    }

    @Test
    fun failedDownloadStoresNothing() {
        val url = System.getProperty(TellevoStubServer.URL_PROPERTY)!!.replace("/api/video/", "/media/zip/t999.zip")
        val template = TemplateModel(id = 999, zip = url, material = "{\"userInputArray\":[{\"userInputType\":1}]}")
        var called = false

        template.downloadTemplate { _, _ -> called = true }
        waitWhileDownloading(template)

        assertFalse(called)
        assertFalse(TemplateManager.isTemplateDownloaded(template))
        assertEquals(0, count("TemplateMaterials", "id", 999))
        assertEquals(0, count("SingleScene", "sId", 999))
    }
}
