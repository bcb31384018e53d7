package app.templates

import testsupport.waitFor
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TellevoStubServer

/**
 * The home feed's network path: a category's pages through TemplateListViewModel from the stub
 * server (tellevo.api.url), and a failing request.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateListViewModelTest {

    @Before
    fun startServer() {
        TellevoStubServer.startForApp()
    }

    /** Runs the main looper until the condition holds (the answers arrive on the main thread). */

    @Test
    fun pagesOfACategoryKeepOnlyShownTemplates() {
        val viewModel = TemplateListViewModel()
        val templates = viewModel.getPageLiveData(1, 1)
        viewModel.requestRefresh(1, 1)
        waitFor { viewModel.loadedCid.value == 1 }
        // page 1 holds ids 101..120, of which 105 and 112 are hidden (shows 0)
        assertEquals((101..120).filter { it != 105 && it != 112 }, templates.value!!.map { it.id })
        assertFalse(viewModel.loading.value!!)

        viewModel.loadNextPage(1, 1)
        waitFor { viewModel.loadState.value != null }
        assertEquals(listOf(121, 122, 123), templates.value!!.drop(18).map { it.id })
        assertEquals(Pair(1, true), viewModel.loadState.value)
        assertEquals(2, viewModel.pageStates.value!!.single { it.cid == 1 }.page)
    }

    @Test
    fun failedRequestsEndLoading() {
        val viewModel = TemplateListViewModel()
        val templates = viewModel.getPageLiveData(99, 1)
        viewModel.requestRefresh(99, 1)
        waitFor { viewModel.loadedCid.value == 99 }
        assertFalse(viewModel.loading.value!!)
        assertTrue(templates.value!!.isEmpty())

        viewModel.loadNextPage(99, 1)
        waitFor { viewModel.loadState.value != null }
        assertEquals(Pair(99, true), viewModel.loadState.value)
    }
}
