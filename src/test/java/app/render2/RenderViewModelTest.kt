/*
 * Exercises RenderViewModel with hand-made TemplateMaterials. material builds one material of a
 * given input type and key, with one placeholder used for every text field. moreInfo supplies a
 * single taken word starting at 2000 ms and lasting 1000 ms. The tests cover slot types and
 * counts, the speed points of a record slot, the JSON the engine asks for, and cropping a picked
 * photo.
 */
package app.render2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import com.tellevo.videomake.database.entity.TemplateMaterials
import com.tellevo.videomake.models.RenderInfo
import com.tellevo.videomake.models.RenderType
import com.tellevo.videomake.models.TakenWord
import com.tellevo.videomake.models.TemplateMaterial
import com.tellevo.videomake.models.TemplateMoreInfo
import media.MediaItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The editor's slots: built from the template's materials, filled with a picked photo, and the speed config the engine asks for. */
@RunWith(RobolectricTestRunner::class)
class RenderViewModelTest {

    /**
     * The 10000f argument is the slot length that the speed fractions are measured against.
     */
    private fun material(type: Int, key: String, placeholder: String? = "Hello", width: Int = 1, height: Int = 1) =
        TemplateMaterial(height, width, placeholder, placeholder, placeholder, placeholder, key, "", 10000f, type)

    private fun moreInfo() = TemplateMoreInfo(
        "", "", "", "", "", "", LinkedHashMap(), "", "", "", "", "", "", "",
        linkedMapOf("1" to TakenWord("2000", "smile", "", "smile", "1000")), ArrayList(), listOf()
    )

    @Test
    fun buildsOneSlotPerKnownInputTypeAndCountsThePhotosAndVideosToPick() {
        // Seven materials, one of them of type 7, which has no slot.
        val materials = TemplateMaterials(
            1, mutableListOf(
                material(0, "text"), material(0, "empty", placeholder = ""), material(1, "image"), material(2, "video"),
                material(100, "either"), material(1000, "record"), material(7, "unknown")
            ), moreInfo()
        )
        val viewModel = RenderViewModel()
        viewModel.setRenderInfos(RenderViewModel.buildRenderInfos(materials))
        val infos = viewModel.getRenderInfos()
        // Type 7 is dropped, so seven materials give six slots in their original order.
        assertEquals(listOf("text", "empty", "image", "video", "either", "record"), infos.map { it.renderMapKey })
        assertEquals(
            listOf(RenderType.TEXT, RenderType.TEXT, RenderType.IMAGE, RenderType.VIDEO, RenderType.VIDEO_OR_IMAGE, RenderType.RECORD_VIDEO)
                .map { it.value }, infos.map { it.type }
        )
        // An empty placeholder shows the app's name
        assertEquals("Hello", infos[0].story)
        assertEquals(RuntimeEnvironment.getApplication().getString(tellevo.xqys.videomake.R.string.app_name), infos[1].story)
        // The three slots to pick are image, video and either.
        assertEquals(3, viewModel.getSelectCount())
        assertEquals(5, viewModel.getRenderCount())
        assertFalse(viewModel.isPicOnly)
        // The taken word at 2 s for 1 s of the 10 s slot gives the points 0.2 and 0.3; the user's copy is separate
        val record = viewModel.getRenderInfo()!!
        // 2000 / 10000 = 0.2 and (2000 + 1000) / 10000 = 0.3.
        assertEquals(listOf(0.2f, 0.3f), record.defaultAdjustSpeedModel.map { it.timeFraction })
        // Editing the user's copy and reading the default back shows the two lists hold separate
        // objects.
        record.adjustSpeedModel[0].timeFraction = 0.5f
        assertEquals(0.2f, record.defaultAdjustSpeedModel[0].timeFraction)
    }

    @Test
    fun answersTheEnginesAdjustConfigWithTheSlotsSpeedIntervals() {
        val infos = RenderViewModel.buildRenderInfos(TemplateMaterials(1, mutableListOf(material(1000, "record")), moreInfo()))
        val json = JSONObject(RenderViewModel.findMaterialPath(infos, "record")!!)
        // A zero start is added before 0.2 and 0.3; each pair of points is an interval of the slot's time
        val intervals = json.getJSONArray("configPointAllTime")
        assertEquals(2, intervals.length())
        assertEquals(0.0, intervals.getJSONObject(0).getDouble("start"), 0.01)
        // 0.2 × 10000 ms gives the end of the first interval.
        assertEquals(2000.0, intervals.getJSONObject(0).getDouble("end"), 0.01)
        // 0.3 × 10000 ms gives the end of the second interval.
        assertEquals(3000.0, intervals.getJSONObject(1).getDouble("end"), 0.01)
        // A key with no slot gets an empty JSON object.
        assertEquals("{}", RenderViewModel.findRenderPath(infos, "missing"))
    }

    @Test
    fun aPickedPhotoIsCroppedToTheSlotsAspect() {
        val picked = File(RuntimeEnvironment.getApplication().filesDir, "picked.png")
        // A 200×100 picture whose aspect differs from the slot's.
        picked.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The slot is 1×1, so the picture must end up square.
        val info = RenderViewModel.buildRenderInfos(TemplateMaterials(1, mutableListOf(material(1, "image", width = 1, height = 1))))[0]
        val viewModel = RenderViewModel()
        var done = false
        // The work finishes asynchronously, so the loop below runs the main looper until
        // completion or a 10 s limit.
        viewModel.renderMediaWith(MediaItem(path = picked.path, mimeType = "image/png"), info).subscribe({}, {}, { done = true })
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done)
        assertFalse(info.storyIsVideo)
        assertEquals(picked.path, info.originStoryPath)
        // The slot keeps the picked file as its origin and points its story at a new cropped file.
        assertNotEquals(picked.path, info.story)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(info.story, options)
        // A 200×100 picture cropped to 1:1 keeps the shorter side, giving 100×100.
        assertEquals(100, options.outWidth)
        assertEquals(100, options.outHeight)
    }
}
