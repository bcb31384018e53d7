/*
 * Tests the music picker, which lists songs saved in the Room table together with audio rows from
 * a fake MediaStore. It returns the chosen song, extracts a video's sound into a new numbered
 * song, deletes saved songs, and handles a denied storage permission. Database calls run on a
 * single background executor because Room refuses the main thread. The list is re-measured on
 * every lookup so that its view holders exist. `setUp` empties the music table first, since the
 * database holder is shared across tests.
 */
package com.tellevo.videomake.activity.selectmusic

import testsupport.waitFor
import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import app.db.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.extractNameCount
import com.tellevo.videomake.models.MusicFile
import media.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tellevo.xqys.videomake.R
import com.tellevo.videomake.activity.mediaselect.FakeMediaStore
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SelectMusicActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One non-main thread for database work, reused by every `io` call in this class.
     */
    private val background = Executors.newSingleThreadExecutor()
    /**
     * Runs the block on the background thread and waits up to 10 seconds for its result,
     * rethrowing any failure.
     */
    private fun <T> io(block: () -> T): T = background.submit(Callable(block)).get(10, TimeUnit.SECONDS)
    private val dao get() = AppDatabaseHolder.database.musicFileDao

    @Before
    fun setUp() {
        // Calls `insertAll` on every saved row. This is the call `DatabaseTest` expects to remove
        // a row, so each test starts with an empty table.
        io { dao.getAll().forEach { dao.insertAll(it) } }
    }

    /** The loading runs on RxJava's io threads (Room refuses the main thread): wait for its answer. */

    /** A few ADTS frames of silent AAC (44.1 kHz mono), a real audio file for a MediaStore row. */
    private fun aacFile(name: String): File {
        val frame = byteArrayOf(0xFF.toByte(), 0xF1.toByte(), 0x50, 0x40, 0x01, 0x7F, 0xFC.toByte(), 0x01, 0x40, 0x20, 0x07)
        // The file is three copies of the frame, appended to an empty array.
        return File(app.cacheDir, name).apply { writeBytes(ByteArray(0).plus(frame).plus(frame).plus(frame)) }
    }

    private fun open(grant: Boolean = true): SelectMusicActivity {
        // Storage access is granted before the screen starts, unless the test checks the denied
        // path.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(SelectMusicActivity::class.java).setup().get()
        // The adapter is set only once loading finishes, and only after the permission is granted,
        // so the wait is skipped when it is withheld.
        if (grant) waitFor { list(activity).adapter != null }
        return activity
    }

    private fun list(activity: SelectMusicActivity): RecyclerView =
        activity.findViewById<RecyclerView>(R.id.swipe_target)!!.also { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }

    private fun names(activity: SelectMusicActivity) = list(activity).let { rv ->
        (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_music_name)!!.text.toString() }
    }

    @Test
    fun listsStoredAndDeviceSongsAndReturnsTheChosenOne() {
        io { dao.insert(MusicFile("/music/stored.aac", "stored", 30, true)) }
        val song = aacFile("song.aac")
        FakeMediaStore.install().insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put("_data", song.path); put("_display_name", "my song.aac"); put("duration", 65000); put("is_music", 1) }
        )
        val activity = open()
        // Saved songs come first. The device song's display name "my song.aac" is shown as
        // "mysong.aac", with the space removed.
        assertEquals(listOf("stored", "mysong.aac"), names(activity))

        val row = list(activity).findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        // Selecting the row rebinds it, so after the looper runs the row is looked up again before
        // its `tv_try` button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        list(activity).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.tv_try)!!.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val chosen = shadowOf(activity).resultIntent.getParcelableExtra<MusicFile>("musicPath")!!
        // The returned song uses the MediaStore content URI of row 1 as its path and converts
        // 65000 ms into a duration of 65. It is not marked as a video extract.
        assertEquals(MusicFile("content://media/external/audio/media/1", "mysong.aac", 65, false), chosen)
    }

    @Test
    fun extractsTheSoundOfAVideoIntoTheNextNamedSong() {
        // With the counter at 4, the next extracted song is numbered "05", and the counter is left
        // at 5.
        AppPreferences.extractNameCount = 4
        val activity = open()
        activity.findViewById<android.view.View>(R.id.tv_extract_music_from_video)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val picked = MediaItem(id = 9, path = video.path, mimeType = "video/mp4", duration = 7000)
        // Answers the video picker that the extract button started with one 7000 ms video.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("200001", arrayListOf(picked)))
        waitFor { list(activity).adapter!!.itemCount == 1 }
        // The empty-list notice goes once the list has a song.
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(R.id.cl_empty_music)!!.visibility)

        val name = activity.getString(R.string.extract_music_name, "05")
        assertEquals(5, AppPreferences.extractNameCount)
        assertEquals(name, names(activity).first())
        waitFor { io { dao.getAll() }.isNotEmpty() }
        val stored = io { dao.getAll() }.single()
        assertEquals(name, stored.name)
        // 7000 ms becomes a stored duration of 7, the same milliseconds-to-seconds conversion as
        // the device song above.
        assertEquals(7, stored.duration)
        assertTrue(stored.isVideoExtract)
        assertTrue(stored.path.endsWith(".aac"))
        // The new song holds the video's sound (the native stand-in copies the stream).
        assertTrue(File(stored.path).readBytes().contentEquals(video.readBytes()))
    }

    @Test
    fun deletingAStoredSongRemovesItFromTheListAndTheDatabase() {
        io { dao.insert(MusicFile("/music/a.aac", "a", 30, true)) }
        val activity = open()
        assertEquals(listOf("a"), names(activity))
        // Deleting updates the list at once, but the database row goes away asynchronously, hence
        // the wait below.
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_delete)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list(activity).adapter!!.itemCount)
        waitFor { io { dao.getAll() }.isEmpty() }
    }

    @Test
    fun deniedPermissionLoadsNothingAndOffersTheSettings() {
        io { dao.insert(MusicFile("/music/a.aac", "a", 30, true)) }
        val activity = open(grant = false)
        val request = shadowOf(activity).lastRequestedPermission
        // The screen asks for storage with request code 4. Answering it with a denial shows a
        // dialog and leaves the list without an adapter.
        assertEquals(4, request.requestCode)
        activity.onRequestPermissionsResult(4, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, list(activity).adapter)
    }
}
