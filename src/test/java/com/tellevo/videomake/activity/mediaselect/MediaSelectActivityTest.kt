/*
 * Tests of the media picker against FakeMediaStore holding three rows: image 1 and video 2 in
 * DCIM, bucket 10, and image 3 in Pictures, bucket 20. setUp swaps RxJava's io scheduler for
 * trampoline so media loads run inline; tearDown resets the plugins. open grants the media
 * permissions unless told not to, starts the picker from a plain host and builds it from the
 * started intent. grid returns a tab's laid-out RecyclerView, tap clicks a row and idles, and
 * result reads the returned items under "200001". Together the tests cover picture and multi-media
 * modes, the preview's confirm and a denied permission.
 */
package com.tellevo.videomake.activity.mediaselect

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.tellevo.videomake.activity.mediaselect.FakeMediaStore.Companion.add
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import com.tellevo.videomake.activity.mediapreview.MediaPreviewActivity
import media.MediaItem
import mediapicker.MediaGridFragment
import mediaselect.MediaSelectViewModel
import mediaselect.PermissionHelper
import mediaselect.SelectMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MediaSelectActivityTest {

    @Before
    fun setUp() {
        // With trampoline the queries run on the thread that subscribes, so idling the main looper
        // is enough to finish a load.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Because date_modified equals the id, newest first is c.jpg (3), b.mp4 (2), a.jpg (1).
        FakeMediaStore.install().apply {
            add(1, "/sdcard/DCIM/a.jpg", false, 10, "DCIM")
            add(2, "/sdcard/DCIM/b.mp4", true, 10, "DCIM")
            add(3, "/sdcard/Pictures/c.jpg", false, 20, "Pictures")
        }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(mode: SelectMode, count: Int, grant: Boolean = true): MediaSelectActivity {
        // The spread operator passes the permission array as varargs.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionHelper.mediaPermission)
        val host = Robolectric.setupActivity(Activity::class.java)
        MediaSelectActivity.start(host, mode, count, 7)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(MediaSelectActivity::class.java, intent).setup().get()
        // Idling runs the load and the list updates posted during setup before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun grid(activity: MediaSelectActivity, tab: Int): RecyclerView {
        // tab indexes the MediaGridFragment instances in the order the fragment manager lists
        // them.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MediaGridFragment>()[tab]
        // Measuring and laying out gives the RecyclerView children, so holders can be found by
        // position.
        return fragment.binding.pictureRecycler.also { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
    }

    private fun tap(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun result(activity: Activity): List<MediaItem> =
        shadowOf(activity).resultIntent.getParcelableArrayListExtra<MediaItem>("200001")!!

    @Test
    fun singlePicListsImagesByFolderAndReturnsTheTappedOne() {
        val activity = open(SelectMode.SINGLE_PIC, 1)
        val folders = ViewModelProvider(activity)[MediaSelectViewModel::class.java].folderList.value!!
        // The counts include the DCIM video even in picture mode: 3 for all rows comes first, then
        // 1 and 2, which by size are Pictures and DCIM.
        assertEquals(listOf(3, 1, 2), folders.map { it.count })
        val list = grid(activity, 0)
        // Only the two images are listed; the video is left out in this mode.
        assertEquals(2, list.adapter!!.itemCount)

        // Newest first, position 0 is c.jpg and position 1 is a.jpg, which is why a.jpg comes
        // back.
        tap(list, 1)

        // With a count of 1, one tap both returns the item and finishes the picker.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("/sdcard/DCIM/a.jpg"), result(activity).map { it.path })
    }

    @Test
    fun multiMediaFillsUpToTheCountThenFinishes() {
        val activity = open(SelectMode.MULTI_MEDIA, 2)
        val list = grid(activity, 0)
        assertEquals(4, list.adapter!!.itemCount) // the camera tile, then 3 items
        // Positions 1 to 3 are c.jpg, b.mp4 and a.jpg; the third tap goes past the count of 2 and
        // only shows the toast checked below.
        tap(list, 1)
        tap(list, 2)
        tap(list, 3)
        assertEquals("最多选择2个", ShadowToast.getTextOfLatestToast())

        // The finish control returns the items in the order they were tapped: c.jpg, then b.mp4.
        activity.binding.viewPhotoSelected.binding.finishSelected.performClick()

        assertEquals(listOf("/sdcard/Pictures/c.jpg", "/sdcard/DCIM/b.mp4"), result(activity).map { it.path })
    }

    @Test
    fun theConfirmOfThePreviewPicksTheItem() {
        val activity = open(SelectMode.SINGLE_PIC, 1)
        // Tapping iv_preview on position 0 (c.jpg) opens the preview for result instead of
        // selecting the item.
        grid(activity, 0).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(tellevo.xqys.videomake.R.id.iv_preview)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val preview = Robolectric.buildActivity(MediaPreviewActivity::class.java, started.intent).setup().get()

        preview.binding.tvConfirm.performClick()
        // The preview's result is delivered to the picker by hand, and the picker then returns
        // c.jpg as its own result.
        shadowOf(activity).receiveResult(started.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        assertEquals(listOf("/sdcard/Pictures/c.jpg"), result(activity).map { it.path })
    }

    @Test
    fun deniedPermissionShowsTheTipAndLoadsNothing() {
        val activity = open(SelectMode.SINGLE_PIC, 1, grant = false)
        // Request code 2 is answered with an array of two denied results.
        activity.onRequestPermissionsResult(
            2, PermissionHelper.mediaPermission, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        )
        assertEquals(View.VISIBLE, activity.binding.permissionTip.visibility)
        // A null folder list shows no media load ran.
        assertNull(ViewModelProvider(activity)[MediaSelectViewModel::class.java].folderList.value)
        // The picker stays open after the denial.
        assertTrue(!activity.isFinishing)
    }
}
