/*
 * VideoEngineTest runs two separate checks. The first checks that VideoRenderer reports each drawn
 * frame through the VideoNative.NativeCallBack it is given. The second builds a minimal MP4 out of
 * nested atoms with moov after mdat. It then runs MediaUtils.makeFaststart and checks that the
 * file keeps its length, that moov now follows ftyp, and that the stco chunk offset still points
 * at the mdat payload.
 */
package com.ralvarex.video

import app.render.VideoRenderer
import com.ralvarex.video.nativejni.VideoNative
import com.ralvarex.videoutils.code.MediaUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class VideoEngineTest {

    @Test
    fun rendererStartsTheEngineOnTheFirstFrameAndReportsEachFrame() {
        val frames = mutableListOf<Int>()
        val renderer = VideoRenderer()
        renderer.setCallback(object : VideoNative.NativeCallBack {
            override fun getTemplatePath(nameId: String) = ""
            // Only onStatusChanged feeds the assertion; the other callbacks return fixed values.
            override fun onStatusChanged(status: Int) { frames.add(status) }
            override fun queryInfo(type: Int, value: Int) = ""
            override fun adjustConfig(json: String) = "{}"
            override fun onEvent(type: Int, msg: String) {}
        })
        // Surface size and render parameters are set before initRender, and the first frame is
        // drawn only after initRender.
        renderer.onSurfaceChanged(null, 720, 1280)
        renderer.setRenderParams(25, 1, 10)
        renderer.initRender("{}")
        renderer.onDrawFrame(null)
        renderer.onDrawFrame(null)
        // The first draw reports status 1 and the second reports status 2.
        assertEquals(listOf(1, 2), frames)
        renderer.destroyRender()
    }

    private fun atom(type: String, vararg body: ByteArray): ByteArray {
        // The size counts the 8-byte header (size plus type) and the body. For example, mdat with
        // "DATA" is 12 bytes.
        val size = 8 + body.sumOf { it.size }
        // ByteBuffer writes big-endian by default, which is the byte order of MP4 atom sizes.
        val buffer = ByteBuffer.allocate(size).putInt(size).put(type.toByteArray())
        body.forEach { buffer.put(it) }
        return buffer.array()
    }

    @Test
    fun faststartMovesMoovBeforeMdatAndKeepsChunkOffsetsOnTheSamples() {
        // ftyp is 8 + 4 + 4 = 16 bytes.
        val ftyp = atom("ftyp", "isom".toByteArray(), ByteBuffer.allocate(4).putInt(0x200).array())
        val mdat = atom("mdat", "DATA".toByteArray())
        // The stco body holds a zero version/flags word, an entry count of 1 and one offset. That
        // offset is 16 + 8 = 24, the first byte of mdat's payload while mdat directly follows
        // ftyp.
        val stco = atom("stco", ByteBuffer.allocate(12).putInt(0).putInt(1).putInt(ftyp.size + 8).array())
        // Sizes from the inside out are stco 20, stbl 28, minf 36, mdia 44, trak 52 and moov 60.
        val moov = atom("moov", atom("trak", atom("mdia", atom("minf", atom("stbl", stco)))))
        val file = File.createTempFile("video", ".mp4")
        // The file is written with moov last, the layout that faststart has to rearrange.
        file.writeBytes(ftyp + mdat + moov)

        assertTrue(MediaUtils.makeFaststart(file.path))

        val bytes = file.readBytes()
        // Moving moov must not add or drop bytes.
        assertEquals(ftyp.size + mdat.size + moov.size, bytes.size)
        // The type of the atom after ftyp sits at 16 + 4 = 20.
        assertEquals("moov", String(bytes, ftyp.size + 4, 4))
        // ISO_8859_1 maps each byte to one char, so indexOf gives a byte offset. The entry sits 12
        // bytes past the type: after the type's 4 bytes come 4 bytes of version/flags and 4 bytes
        // of count.
        val stcoAt = String(bytes, Charsets.ISO_8859_1).indexOf("stco")
        val chunkOffset = ByteBuffer.wrap(bytes).getInt(stcoAt + 12)
        // With the 60-byte moov now ahead of mdat, the offset must have grown from 24 to 84 to
        // still land on "DATA".
        assertEquals("DATA", String(bytes, chunkOffset, 4))
    }
}
