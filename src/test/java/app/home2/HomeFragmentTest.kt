/*
 * Runs MainActivity against TellevoStubServer and checks the home screen only through its views.
 * grid looks for the RecyclerView with id swipe_target inside the pager's first child. The first
 * test waits for the first page, then reads the tab titles and the item count and taps a template.
 * The second test drags the refresh layout down to refresh, and up at the list's end to load more,
 * recording every refresh state on the way.
 */
package app.home2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tellevo.videomake.customviews.CustomRecyclerTabLayout
import com.tellevo.videomake.MainActivity
import com.tellevo.videomake.activity.previewtemplate.TemplatePreviewActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import stubs.server.TellevoStubServer
import testsupport.drag
import testsupport.waitFor
import testsupport.waitWithClock
import tellevo.xqys.videomake.R
import java.util.concurrent.TimeUnit

/** The home screen that MainActivity hosts: the server's categories as tabs, the first category's first page, a template tapped. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * Returns null until the pager and its first page are attached, which is why callers wait on
     * it.
     */
    private fun grid(activity: MainActivity): RecyclerView? =
        activity.findViewById<ViewPager>(R.id.pager)?.getChildAt(0)?.findViewById(R.id.swipe_target)

    @Test
    fun homeListsTheServersCategoriesAndFirstPage() {
        TellevoStubServer.startForApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The templates arrive asynchronously, so the test waits until the grid has items before
        // reading the screen.
        waitFor { (grid(activity)?.adapter?.itemCount ?: 0) > 0 }
        // Running posted main-thread work lets the tabs and grid lay out before they are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

        val tabs = activity.findViewById<CustomRecyclerTabLayout>(R.id.tl_7)!!
        val names = (0 until tabs.childCount).mapNotNull { (tabs.getChildAt(it) as? TextView)?.text?.toString() }
        // the server holds five categories, one of them hidden (shows 0)
        assertEquals(listOf("Hot", "Effects", "Face", "Recommended"), names)
        // page 1 of the first category: 20 templates of which 2 are hidden (shows 0)
        assertEquals(18, grid(activity)!!.adapter!!.itemCount)
        // At least one laid-out child is needed so getChildAt(0) below has a view to click.
        assertTrue(grid(activity)!!.childCount > 0)

        // a tapped template opens its preview
        grid(activity)!!.getChildAt(0).performClick()
        assertEquals(TemplatePreviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPullRefreshesAndEndsAndTheEndOfTheListLoadsPageTwo() {
        TellevoStubServer.startForApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { (grid(activity)?.adapter?.itemCount ?: 0) > 0 }
        val list = grid(activity)!!
        // The grid's direct parent is the refresh layout that the drags act on.
        val refresh = list.parent as RefreshLayout
        // Every state change is recorded so the wait can tell that a refresh finished, not just
        // that the layout is idle.
        val states = mutableListOf<RefreshState>()
        refresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(layout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                states += newState
            }
        })

        // A downward drag of 600 px pulls the layout to start a refresh.
        drag(refresh.layout, 600f)
        // Still 18 items after the refresh shows that page 1 replaced the list rather than being
        // appended to it.
        waitWithClock { RefreshState.RefreshFinish in states && refresh.state == RefreshState.None }
        assertEquals(18, list.adapter!!.itemCount)

        // the end of category 1 (23 templates, 2 of page 1 hidden) brings its last 3
        list.scrollToPosition(17)
        // Lets the scroll settle so the list's end is on screen before the upward drag.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // An upward drag at the end of the list starts loading the next page.
        drag(refresh.layout, -600f)
        // 18 visible from page 1 plus the 3 of page 2 gives 21.
        waitWithClock { list.adapter!!.itemCount == 21 && refresh.state == RefreshState.None }
    }
}
