/*
 * One test follows a saved work from the home screen through My works. The work is set up through
 * AvatarManager on a worker thread, then My works is opened from MainActivity's entry. The test
 * waits for the single row and checks that tapping it starts ExportActivity with the work's path.
 * It then switches to selection, deletes the work, and checks that the file, the list row and the
 * stored work are all gone.
 */
package com.tellevo.videomake.activity.myworks

import testsupport.waitFor
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AvatarManager
import com.tellevo.videomake.MainActivity
import com.tellevo.videomake.activity.export.ExportActivity
import com.tellevo.videomake.database.entity.WorkData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.R
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MyworksActivityTest {


    @Test
    fun worksAreListedOpenedAndDeletedWithTheirFiles() {
        // A non-empty temp file gives the work a real video whose deletion can be checked.
        val video = File.createTempFile("work", ".mp4").apply { writeText("video") }
        // The work points at the temp file's path; the other fields are fixed sample values.
        val work = WorkData("7", "Birthday", 1, 15000, video.path, 720, 1280, 1700000000000)
        // The app saves works off the main thread, as Room requires. The database outlives each
        // test's Application, so the works of other tests go first.
        Executors.newSingleThreadExecutor().submit {
            AvatarManager.deleteWorks(AvatarManager.getWorks())
            AvatarManager.saveWork(work)
        }.get(10, TimeUnit.SECONDS)

        TellevoStubServer.startForApp()
        // The home screen's entry opens My works.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.requireViewById<View>(R.id.my_works).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(MyworksActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(MyworksActivity::class.java, opened).setup().get()
        val manage = activity.requireViewById<TextView>(R.id.manage)
        lateinit var list: RecyclerView
        // rv_data may not exist yet, so the lookup is null-safe; the list is captured once its
        // adapter holds exactly one work.
        waitFor {
            activity.findViewById<RecyclerView?>(R.id.rv_data)?.also { list = it }?.adapter?.itemCount == 1
        }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.tv_empty).visibility)

        // A tap opens the work on the result screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val export = shadowOf(activity).nextStartedActivity
        assertEquals(ExportActivity::class.java.name, export.component!!.className)
        assertEquals(video.path, export.getStringExtra("path"))

        // Manage turns on selection, a tap checks the work, the control (now "delete") asks to
        // delete it, confirmed in the dialog.
        manage.performClick()
        ShadowLooper.idleMainLooper()
        // After the first manage tap the control reads delete, which the second tap on it relies
        // on.
        assertEquals(activity.getString(R.string.delete), manage.text.toString())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // With the work checked, the control now asks for deletion and shows the confirm dialog.
        manage.performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_confirm).performClick()
        // Waits for both the file's removal and the control going back to manage, since the
        // deletion finishes off the main thread.
        waitFor { !video.exists() && manage.text.toString() == activity.getString(R.string.manage) }

        assertFalse(video.exists())
        assertEquals(0, list.adapter!!.itemCount)
        // The stored works are read off the main thread again, and an empty list shows the
        // database row is gone too.
        assertTrue(Executors.newSingleThreadExecutor().submit<List<WorkData>> { AvatarManager.getWorks() }
            .get(10, TimeUnit.SECONDS).isEmpty())
    }
}
