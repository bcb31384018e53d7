/*
 * Exercises the search screen against the stub server's templates. A search key fills the result
 * list, opens the template preview and is saved in the history. A key with no matches shows the
 * empty text, and an editor search action runs without typed text. When two searches answer out of
 * order, the later key's results must survive. That last test swaps RxJava's io scheduler for a
 * queue it runs by hand and restores the plugins afterwards.
 */
package com.tellevo.videomake.activity.search

import testsupport.waitFor
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.prefs.AppPreferences
import app.prefs.searchHistoryNames
import com.tellevo.videomake.activity.previewtemplate.TemplatePreviewActivity
import androidx.lifecycle.ViewModelProvider
import com.tellevo.videomake.models.TemplateModel
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import search.SearchViewModel
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.TellevoStubServer
import tellevo.xqys.videomake.R

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Before
    fun server() {
        TellevoStubServer.startForApp()
    }

    /**
     * The intent carries where the screen was opened from, whether to search at once, and the key.
     */
    private fun open(key: String, needSearch: Boolean): SearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra(SearchActivity.KEY_FROM_WHERE, "ChangeFace")
            .putExtra(SearchActivity.KEY_NEED_SEARCH, needSearch)
            .putExtra(SearchActivity.KEY_SEARCH, key)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }


    @Test
    fun keyFindsTemplatesAndOpensThePreviewAndIsKeptInHistory() {
        val activity = open("婚礼", true)
        val results = activity.requireViewById<RecyclerView>(R.id.rv_result)
        waitFor { (results.adapter?.itemCount ?: 0) > 0 }
        // 7 and, further down, 14 are the stub server's match counts for these keys.
        assertEquals(7, results.adapter!!.itemCount)
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.tv_empty).visibility)
        assertTrue(AppPreferences.searchHistoryNames.contains("婚礼"))

        // Measuring and laying out the list creates its view holders, so position 0 has a row to
        // click.
        results.measure(0, 0)
        results.layout(0, 0, 1080, 1920)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(TemplatePreviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun keyWithoutMatchesShowsTheEmptyText() {
        val activity = open("nothing like this", true)
        val empty = activity.requireViewById<View>(R.id.tv_empty)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.rv_result).visibility)
    }

    @Test
    fun emptyFieldSearchesTheHint() {
        // With no immediate search, the IME search action on the still-empty field must search
        // using the "Travel" key passed in the intent.
        val activity = open("Travel", false)
        val results = activity.requireViewById<RecyclerView>(R.id.rv_result)
        activity.requireViewById<android.widget.EditText>(R.id.view_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { (results.adapter?.itemCount ?: 0) > 0 }
        assertEquals(14, results.adapter!!.itemCount)
    }

    @Test
    fun anEarlierKeyAnsweringLastLeavesTheLaterKeysResults() {
        val requests = mutableListOf<Runnable>()
        // Opening with an empty key and no search leaves the view model idle before the scheduler
        // is swapped, so the queue holds only the two searches below.
        val search = ViewModelProvider(open("", false))[SearchViewModel::class.java]
        // Every io task is queued instead of run, so index 0 is the "婚礼" search and index 1 the
        // "nothing like this" search.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { requests.add(it) } }
        try {
            search.search("婚礼", false)
            search.search("nothing like this", false)
            // The later key answers first with no matches, then the earlier one answers.
            requests[1].run()
            waitFor { search.templates.value != null }
            requests[0].run()
            // About a second of main-looper turns gives the stale answer time to land. The
            // templates must still be the later key's empty list.
            repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
            assertEquals(emptyList<TemplateModel>(), search.templates.value)
        } finally {
            // Restores the default schedulers even if an assertion fails, since the plugins are
            // global to every test.
            RxJavaPlugins.reset()
        }
    }
}
