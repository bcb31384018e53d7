package com.tellevo.videomake.activity.croptrimvideo

import android.app.Activity
import android.graphics.Rect
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class CropTrimVideoActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun confirmCutsTheClipAndReturnsItWithTheCrop() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        val clip = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(clip)), ShadowMediaPlayer.MediaInfo(10000, 0))
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.path), MediaFormat.createVideoFormat("video/avc", 1280, 720), ByteArray(1000) { it.toByte() })

        val host = Robolectric.setupActivity(Activity::class.java)
        CropTrimVideoActivity.start(host, clip.path, 1f, 3000, Rect(), 100, 0)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(CropTrimVideoActivity.requestCode, started.requestCode)
        val activity = Robolectric.buildActivity(CropTrimVideoActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        val cut = File(result.getStringExtra(CropTrimVideoActivity.cutPathKey)!!)
        assertTrue(cut.name.startsWith("temp_") && cut.length() > 0)
        assertEquals(clip.path, result.getStringExtra(CropTrimVideoActivity.originPathKey))
        // A square crop box on the 1280x720 frame: frameW:frameH:x:y:w:h in video pixels.
        val info = result.getStringExtra(CropTrimVideoActivity.videoInfoKey)!!.split(":").map { it.toInt() }
        assertEquals(listOf(1280, 720), info.take(2))
        assertEquals(info[4], info[5])
    }
}
