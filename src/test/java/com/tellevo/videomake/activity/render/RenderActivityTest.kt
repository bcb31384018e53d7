/*
 * Checks the template editor by opening it through the same intent its `start` helper builds, then
 * acting on its bindings and material strip. VIP templates send non-VIP users to purchase, and a
 * long-pressed text slot round-trips through the text editor. A Slides template first asks for
 * photos, then offers cropping at the slot's ratio and the music tools. A confirmed edit reaches
 * the record screen once render frames are drawn by hand. Results from started screens are fed
 * back with Robolectric's `receiveResult`, and background work is awaited with `waitFor`.
 */
package com.tellevo.videomake.activity.render

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.ViewGroup
import app.ui.template.TemplateType
import com.tellevo.videomake.activity.crop.CropImageActivity
import com.tellevo.videomake.activity.selectmusic.SelectMusicActivity
import media.MediaItem
import java.io.File
import org.robolectric.RuntimeEnvironment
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

    /**
     * A throwaway caller activity runs `RenderActivity.start`, and the intent it started is
     * replayed into a real `RenderActivity`. The editor therefore sees exactly the extras `start`
     * puts in. Materials default to an empty set for the template's id.
     */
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
        // A template with `vip = 1` shows the VIP notice to a non-VIP user, and confirming starts
        // the purchase screen instead of rendering.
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

        // Returning "Bonjour" as the editor's result replaces the slot's `story`, read back from
        // the strip's adapter.
        shadowOf(editor).receiveResult(opened, Activity.RESULT_OK, Intent().putExtra(InputTextActivity.contentKey, "Bonjour"))
        assertEquals("Bonjour", (editor.binding.rvMaterials.adapter as RenderAdapter).items!![0].story)
    }

    @Test
    fun onASlidesTemplateThePickedPhotosShowInTheStripAndATappedOneOpensTheCrop() {
        val slot = TemplateMaterial(1280, 720, "", "", "", "", "pic", "", 10000f, 1)
        val template = TemplateModel(id = 14, name = "Slides", not_shot = TemplateType.Slides.ordinal)
        // Three copies of one picture slot, keyed `pic0` to `pic2`, give the strip three slots to
        // fill.
        val editor = openEditor(template, TemplateMaterials(14, MutableList(3) { slot.copy(renderMapKey = "pic$it") }))
        // A Slides template opens the picker at once
        val photos = (0..2).map { i ->
            File(RuntimeEnvironment.getApplication().filesDir, "slide$i.png").apply {
                // Each photo is a real 72×128 PNG in the app's files dir, so the editor can decode
                // it.
                outputStream().use { Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        val picked = ArrayList(photos.map { MediaItem(path = it.path, mimeType = "image/png") })
        // The editor's first started activity is the media picker, and the three photos are
        // returned to it under the editor's selected-media key.
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra(RenderActivity.getSelectedMediaKey(), picked))
        val strip = editor.binding.rvMaterials
        // Loading the photos is asynchronous: the wait ends once the strip shows three children
        // and each slot's `originStoryPath` is one of the picked files.
        waitFor { strip.childCount == 3 && (strip.adapter as RenderAdapter).items!!.all { it.originStoryPath in photos.map(File::getPath) } }
        assertTrue(strip.isShown)

        // A tapped photo shows the crop tooltip, which opens the crop at the slot's ratio
        strip.getChildAt(1).performClick()
        assertTrue(editor.binding.tvTrim.isShown)
        editor.binding.tvTrim.performClick()
        val crop = shadowOf(editor).nextStartedActivity
        assertEquals(CropImageActivity::class.java.name, crop.component!!.className)
        assertEquals(photos[1].path, crop.getStringExtra("originPath"))
        // The slot was built as 1280 by 720, and the crop ratio is its second size over its first:
        // 720 / 1280 = 0.5625.
        assertEquals(720f / 1280f, crop.getFloatExtra(CropImageActivity.RATIO_KEY, 0f), 0.001f)
    }

    @Test
    fun theMusicTabOfASlidesTemplateOpensTheMusicPickerTheTrimAndTheVolume() {
        val editor = openEditor(TemplateModel(id = 15, name = "Slides", not_shot = TemplateType.Slides.ordinal))
        // The first child of `tabSlide` is taken as the group of tab views, and its second tab
        // opens the music panel.
        val tabs = editor.binding.tabSlide.getChildAt(0) as ViewGroup
        tabs.getChildAt(1).performClick()
        editor.binding.llReplace1.performClick()
        assertEquals(SelectMusicActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        assertTrue(editor.binding.llAdjust1.isShown && editor.binding.llVolume1.isShown)
        editor.binding.llAdjust1.performClick()
        assertTrue(editor.binding.musicTrim.root.isShown)
        editor.binding.llVolume1.performClick()
        assertTrue(editor.binding.musicVolume.root.isShown)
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
            // Without a GL surface nothing draws frames, so the loop draws them itself until a
            // started activity appears. `nextStartedActivity` consumes the intent it returns, so
            // the elvis keeps the first one found instead of overwriting it with null.
            editor.renderManager.glRenderer.onDrawFrame(null)
            record = record ?: shadowOf(editor).nextStartedActivity
            record != null
        }
        assertEquals(NewRecordActivity::class.java.name, record!!.component!!.className)
    }
}
