/*
 * CropTrimVideoActivityTest registers clip metadata with Robolectric's media shadows (metadata
 * retriever, media player and media extractor). As a result, a 16-byte file reads as a 10-second
 * 1280x720 video/avc clip. The RxJava IO scheduler is swapped for trampoline before each screen
 * opens, so background work runs on the calling thread, and the swap is undone after each test.
 * Confirming the original clip returns a temp_ cut file, the original path and a square crop box.
 * Picking a readable video through the replace button makes the screen copy that file into the
 * temp directory and trim the copy instead. Picking a file that cannot be read shows the
 * invalid-file toast and keeps the original clip.
 */
package com.tellevo.videomake.activity.croptrimvideo

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import app.storage.StoragePaths
import com.tellevo.videomake.activity.render.RenderActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.time.Duration
import media.MediaItem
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import tellevo.xqys.videomake.R

@RunWith(RobolectricTestRunner::class)
class CropTrimVideoActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** A 10 s 1280x720 video at [file], as the device's media framework reads it. */
    private fun clip(file: File): File {
        // Retriever metadata is keyed by the file's path and gives width, height and a 10,000 ms
        // duration.
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
        // The player reports 10,000 ms for the file's URI with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)), ShadowMediaPlayer.MediaInfo(10000, 0))
        // The extractor sees a single video/avc track, whose sample data is the given 1000 bytes.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path), MediaFormat.createVideoFormat("video/avc", 1280, 720), ByteArray(1000) { it.toByte() })
        return file
    }

    private fun openTrimmer(clip: File): CropTrimVideoActivity {
        // The swap must come before the activity is built, so its first loads already run inline.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val host = Robolectric.setupActivity(Activity::class.java)
        CropTrimVideoActivity.start(host, clip.path, 1f, 3000, Rect(), 100, 0)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(CropTrimVideoActivity.requestCode, started.requestCode)
        val activity = Robolectric.buildActivity(CropTrimVideoActivity::class.java, started.intent).setup().get()
        // Idling runs whatever the screen posted while starting, before the test interacts with
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aVideoPickedInsideTheTrimmerIsCopiedAndTrimmedInstead() {
        val app = RuntimeEnvironment.getApplication()
        val activity = openTrimmer(clip(File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }))
        val other = File(app.filesDir, "other.mp4").apply { writeBytes(ByteArray(32) { 7 }) }
        // The provider answers for any data source, including the copy, whose path is not known in
        // advance.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10000, 0) }
        // The temp directory is found from a temp path for the name "x". It is listed before the
        // pick, so the set difference below finds the one new file.
        val temp = File(StoragePaths.getTempFilePath("x")).parentFile!!
        val before = temp.listFiles()!!.toSet()

        activity.binding.replace.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        val picked = arrayListOf(MediaItem(path = other.path, mimeType = "video/mp4"))
        // The picked list comes back under the key that RenderActivity.getSelectedMediaKey()
        // returns, as a picker's result would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(RenderActivity.getSelectedMediaKey(), picked))
        // Idling for one second also runs main-thread tasks that were posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The trimmer now plays a copy of the picked file
        val copy = (temp.listFiles()!!.toSet() - before).single()
        assertTrue(copy.readBytes().contentEquals(other.readBytes()))

        // The copy's metadata is registered so that confirming can read it as a clip.
        clip(copy)
        activity.binding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The returned origin is the copy, not the picked file or the first clip.
        assertEquals(copy.path, shadowOf(activity).resultIntent.getStringExtra(CropTrimVideoActivity.originPathKey))
    }

    @Test
    fun aPickedVideoThatCannotBeReadIsReportedAndTheClipStays() {
        val clip = clip(File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").apply { writeBytes(ByteArray(16)) })
        val activity = openTrimmer(clip)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10000, 0) }

        activity.binding.replace.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // This path names a file that is never created.
        val gone = arrayListOf(MediaItem(path = File(clip.parentFile, "deleted.mp4").path, mimeType = "video/mp4"))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(RenderActivity.getSelectedMediaKey(), gone))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.invalidate_file), ShadowToast.getTextOfLatestToast())

        activity.binding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the failed pick, confirming still returns the original clip.
        assertEquals(clip.path, shadowOf(activity).resultIntent.getStringExtra(CropTrimVideoActivity.originPathKey))
    }

    @Test
    fun confirmCutsTheClipAndReturnsItWithTheCrop() {
        val clip = clip(File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").apply { writeBytes(ByteArray(16)) })
        val activity = openTrimmer(clip)

        activity.binding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        val cut = File(result.getStringExtra(CropTrimVideoActivity.cutPathKey)!!)
        // The cut is written as a temp_ file with some content.
        assertTrue(cut.name.startsWith("temp_") && cut.length() > 0)
        assertEquals(clip.path, result.getStringExtra(CropTrimVideoActivity.originPathKey))
        // A square crop box on the 1280x720 frame: frameW:frameH:x:y:w:h in video pixels.
        val info = result.getStringExtra(CropTrimVideoActivity.videoInfoKey)!!.split(":").map { it.toInt() }
        // The first two fields are the frame size that the retriever reported.
        assertEquals(listOf(1280, 720), info.take(2))
        // The box's width and height match, which makes it square.
        assertEquals(info[4], info[5])
    }
}
