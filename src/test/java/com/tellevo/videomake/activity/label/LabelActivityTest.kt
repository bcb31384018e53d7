package com.tellevo.videomake.activity.label

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.tellevo.videomake.activity.previewtemplate.TemplatePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.TellevoStubServer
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
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if ((results.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(20)
        }
        assertEquals("# 换脸", activity.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(6, results.adapter!!.itemCount)
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.tv_empty).visibility)

        results.measure(0, 0)
        results.layout(0, 0, 1080, 1920)
        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(TemplatePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(1, preview.getIntExtra("index", -1))
    }
}
