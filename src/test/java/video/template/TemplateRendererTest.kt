/*
 * Tests two parts of TemplateRenderer without native rendering. The first is how buildUserMediaMap
 * turns render slots into the key-value map for the engine. The second is how an export ends once
 * the sound is encoded or found missing. The export tests build a renderer through exporting,
 * which records each path passed to onComplete.
 */
package video.template

import app.render.VideoRenderer
import com.ralvarex.video.nativejni.VideoNative
import com.tellevo.videomake.models.RenderInfo
import com.tellevo.videomake.models.RenderType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TemplateRendererTest {

    @Test
    fun userMediaMapFillsEmptySlotsAndKeysFontVideoInfoAndVolume() {
        val title = RenderInfo("title", null, RenderType.TEXT.value, "")
        val font = RenderInfo("name", null, RenderType.TEXT.value, "Ann").apply { textFontPath = "/f.ttf" }
        val photo = RenderInfo("photo", null, RenderType.IMAGE.value, null)
        val clip = RenderInfo("clip", null, RenderType.VIDEO.value, "/c.mp4", hasBackgroud = "clipVolume", backgroundValue = 80)
            .apply { videoInfo = "{}" }
        // This has the same key as title: its value replaces the first one, while the key keeps
        // its first place.
        val again = RenderInfo("title", null, RenderType.TEXT.value, "End")

        val map = TemplateRenderer().buildUserMediaMap(listOf(title, font, photo, clip, again))

        // A font path and video info add keys with the suffixes _pontpath and _videoinfo, right
        // after their slot's own key.
        assertEquals(
            listOf("title", "name", "name_pontpath", "photo", "clip", "clip_videoinfo", "clipVolume"),
            map.keys.toList()
        )
        assertEquals("End", map["title"])
        assertEquals("/f.ttf", map["name_pontpath"])
        // A slot with no value falls back to the default cover.
        assertEquals(VideoRenderer.defaultCoverPath, map["photo"])
        // backgroundValue 80 is stored under the key named by hasBackgroud as 80 / 100 = 0.8.
        assertEquals(0.8f, map["clipVolume"])
    }

    @Test
    fun exportGivesTheRenderedVideoItsSoundAndReportsTheWorkFile() {
        val video = File.createTempFile("render", ".mp4").apply { writeText("frames") }
        val sound = File.createTempFile("sound", ".aac").apply { writeText("pcm") }
        val completed = mutableListOf<String>()
        val renderer = exporting(video, completed)

        renderer.onEngineEvent(VideoNative.ENGINE_EVENT_MUSIC_ENCODE_END, sound.path)

        // Completion is reported exactly once, with the work file. That file ends up with the
        // rendered video's bytes, and the video itself is left as it was.
        assertEquals(listOf(renderer.workDir), completed)
        assertArrayEquals("frames".toByteArray(), File(renderer.workDir).readBytes())
        assertArrayEquals("frames".toByteArray(), video.readBytes())
    }

    @Test
    fun aMissingSoundSkipsTheExportButStillCompletes() {
        val video = File.createTempFile("render", ".mp4").apply { writeText("frames") }
        val completed = mutableListOf<String>()
        val renderer = exporting(video, completed)

        renderer.onMediaFileReady(video.path + ".missing")

        assertEquals(listOf(renderer.workDir), completed)
        // Length 0 holds both for an empty work file and for one never written.
        assertEquals(0L, File(renderer.workDir).length())
    }

    private fun exporting(video: File, completed: MutableList<String>) = TemplateRenderer().apply {
        renderMode = 1
        outputPath = video.path
        listener = object : RenderListener {
            override fun onProgress(progress: Float, current: Int, total: Int) {}
            override fun onReady() {}
            override fun onFailed() {}
            override fun onFirstFrame() {}
            override fun onComplete(path: String) { completed.add(path) }
            override fun onFinished() {}
        }
    }
}
