package com.tellevo.videomake.activity.render

import android.app.Activity
import android.content.Intent
import app.render3.RenderAdapter
import com.tellevo.videomake.activity.inputext.InputTextActivity
import com.tellevo.videomake.models.TemplateMaterial
import app.prefs.AppPreferences
import app.prefs.isVip
import com.tellevo.videomake.activity.purchase.PurchaseActivity
import com.tellevo.videomake.database.entity.TemplateMaterials
import com.tellevo.videomake.models.TemplateModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.ralvarex.video.record.NewRecordActivity
import testsupport.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RenderActivityTest {

    private fun openEditor(template: TemplateModel, materials: TemplateMaterials = TemplateMaterials(template.id)): RenderActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RenderActivity.start(caller, template, materials)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(RenderActivity::class.java, intent).setup().get()
    }

    @Test
    fun aNonVipUserOfAVipTemplateIsSentToThePurchaseScreen() {
        AppPreferences.isVip = false
        val editor = openEditor(TemplateModel(id = 11, name = "Vip", vip = 1))
        assertTrue(editor.binding.llVipInfo.isShown)
        editor.binding.tvConfirm.performClick()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEditedTextShowsInTheMaterials() {
        val text = TemplateMaterial(1, 1, "Hello", "Hello", "Hello", "Hello", "title", "", 10000f, 0, maxLenght = 20, maxLine = 2)
        val editor = openEditor(TemplateModel(id = 12, name = "Text"), TemplateMaterials(12, mutableListOf(text)))
        val strip = editor.binding.rvMaterials.adapter as RenderAdapter
        val slot = strip.items!![0]

        // A long press on a text slot opens the text editor with the slot's limits and text
        strip.itemLongClickListener!!(slot, 0)
        val opened = shadowOf(editor).nextStartedActivity
        assertEquals(InputTextActivity::class.java.name, opened.component!!.className)
        assertEquals("Hello", opened.getStringExtra(InputTextActivity.contentKey))
        assertEquals(20, opened.getIntExtra(InputTextActivity.getSizeKey(), 0))

        shadowOf(editor).receiveResult(opened, Activity.RESULT_OK, Intent().putExtra(InputTextActivity.contentKey, "Bonjour"))
        assertEquals("Bonjour", (editor.binding.rvMaterials.adapter as RenderAdapter).items!![0].story)
    }

    @Test
    fun aConfirmedEditIsHandedToTheRecordScreen() {
        AppPreferences.isVip = false
        val text = TemplateMaterial(1, 1, "Hello", "Hello", "Hello", "Hello", "title", "", 10000f, 0, maxLenght = 20, maxLine = 2)
        val template = TemplateModel(id = 13, name = "Flow", width = 64, height = 64, fps = 25, totalFrames = 10)
        val editor = openEditor(template, TemplateMaterials(13, mutableListOf(text)))

        editor.binding.tvConfirm.performClick()
        // The record screen is opened from the GL thread: the frames that the surface would draw.
        var record: Intent? = null
        waitFor {
            editor.renderManager.glRenderer.onDrawFrame(null)
            record = record ?: shadowOf(editor).nextStartedActivity
            record != null
        }
        assertEquals(NewRecordActivity::class.java.name, record!!.component!!.className)
    }
}
