/*
 * Two tests of the tag page. The first opens LabelActivity with a tag in KEY_WHERE and polls until
 * results arrive. It then checks the title, the count and the empty view, lays out the list to tap
 * an item, and finally swaps in a template with no cover size. The second sets country code 1 and
 * loads category 1's first page. It opens the preview on that page, taps the first template's
 * label and checks the tag page it starts. The country code is put back in finally so the value
 * does not carry into other tests.
 */
package com.tellevo.videomake.activity.label

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.tellevo.videomake.activity.previewtemplate.TemplatePreviewActivity
import app.label.TemplateAdapter
import com.tellevo.videomake.models.TemplateModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import app.prefs.AppPreferences
import app.prefs.countryCode
import app.templates.TemplateListViewModel
import stubs.server.TellevoStubServer
import testsupport.waitFor
import tellevo.xqys.videomake.R

@RunWith(RobolectricTestRunner::class)
class LabelActivityTest {

    @Test
    fun tagPageListsTheTaggedTemplatesAndOpensThePreview() {
        TellevoStubServer.startForApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), LabelActivity::class.java)
            .putExtra(LabelActivity.KEY_WHERE, "换脸")
        val activity = Robolectric.buildActivity(LabelActivity::class.java, intent).setup().get()
        val results = activity.requireViewById<RecyclerView>(R.id.rv_result)
        // A hand-written poll: at most 200 rounds of idling the main looper and sleeping 20 ms, so
        // about 4 seconds, stopping once the adapter has items. It never fails by itself; the
        // assertions after it do.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if ((results.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(20)
        }
        // The title is the tag prefixed with "# ".
        assertEquals("# 换脸", activity.requireViewById<TextView>(R.id.tv_title).text.toString())
        // The stub data holds 6 templates under this tag, and the empty view stays invisible
        // because the list is not empty.
        assertEquals(6, results.adapter!!.itemCount)
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.tv_empty).visibility)

        // The list is measured and laid out by hand because RecyclerView only creates view holders
        // for laid-out children; without this, findViewHolderForAdapterPosition returns null.
        results.measure(0, 0)
        results.layout(0, 0, 1080, 1920)
        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(TemplatePreviewActivity::class.java.name, preview.component!!.className)
        // The started preview carries the tapped position, here 1, as "index".
        assertEquals(1, preview.getIntExtra("index", -1))

        // A template that comes without its cover's size is still drawn.
        (results.adapter as TemplateAdapter).setItems(listOf(TemplateModel(id = 1, width = 0, height = 0)))
        results.measure(0, 0)
        results.layout(0, 0, 1080, 1920)
        // A holder exists at position 0 after layout, so binding the zero-size template went
        // through.
        assertNotNull(results.findViewHolderForAdapterPosition(0))
    }

    @Test
    fun aChineseUsersTagInThePreviewOpensAPageOfItsTemplates() {
        TellevoStubServer.startForApp()
        AppPreferences.countryCode = 1
        try {
            val pages = TemplateListViewModel()
            // Page 1 of category 1 is requested and the wait holds until its LiveData has a
            // non-empty list.
            pages.requestRefresh(1, 1)
            waitFor { !pages.getPageLiveData(1, 1).value.isNullOrEmpty() }
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The loaded page is handed to the preview with "Hot" as its last argument; the
            // preview is then built from the intent the host started.
            TemplatePreviewActivity.startPreview(host, 0, 1, pages.getPageLiveData(1, 1).value!!, "Hot")
            val preview = Robolectric.buildActivity(TemplatePreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            ShadowLooper.idleMainLooper()

            // template 101 is tagged 生日 and 旅行
            val label = preview.binding.rvTemplateVideo.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.label1)
            assertEquals("生日", label.text.toString())
            label.performClick()
            // Tapping the label starts a LabelActivity, built here from that started intent.
            val tagPage = Robolectric.buildActivity(LabelActivity::class.java, shadowOf(preview).nextStartedActivity).setup().get()
            val results = tagPage.requireViewById<RecyclerView>(R.id.rv_result)
            waitFor { (results.adapter?.itemCount ?: 0) > 0 }
            // The stub data holds 8 templates under this tag.
            assertEquals(8, results.adapter!!.itemCount)
        } finally {
            AppPreferences.countryCode = 0
        }
    }
}
