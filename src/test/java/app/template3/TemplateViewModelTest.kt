/*
 * TemplateViewModelTest checks TemplateViewModel's recommendations against the stub server and the
 * don't-remind rules stored in AppPreferences. setUp clears the suggested-id history and every
 * don't-remind flag, so one test's preferences can't suppress or reshape another's request.
 * Results arrive in the templates LiveData, which the tests poll with waitFor or read after idling
 * the main looper.
 */
package app.template3

import testsupport.waitFor
import android.os.Looper
import app.prefs.AppPreferences
import app.prefs.alreadySuggestModel
import app.prefs.dontSuggestForever
import app.prefs.dontSuggestToady
import app.prefs.suggestTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TellevoStubServer

/** The result screen's "guess you like": recommendations from the server and the don't-remind rules. */
@RunWith(RobolectricTestRunner::class)
class TemplateViewModelTest {

    @Before
    fun setUp() {
        TellevoStubServer.startForApp()
        // The history is JSON array text; recording a template appends its id, so "[]" becomes
        // "[101]".
        AppPreferences.alreadySuggestModel = "[]"
        AppPreferences.dontSuggestForever = false
        AppPreferences.dontSuggestToady = false
        AppPreferences.suggestTime = 0
    }


    @Test
    fun recommendsAFreeAndAVipTemplateOfTheCategoriesLeavingOutTheSuggested() {
        val viewModel = TemplateViewModel()
        // Categories are passed as JSON array text, and cur_id is the template to record and leave
        // out.
        viewModel.loadRecommendTemplates("[1]", cur_id = 101)
        waitFor { viewModel.templates.value != null }
        // 101 is recorded as suggested and left out: the first free of category 1 is 102, the first VIP 104
        assertEquals(listOf(102, 104), viewModel.templates.value!!.map { it.id })
        // Loading records the current template in the history.
        assertEquals("[101]", AppPreferences.alreadySuggestModel)
    }

    @Test
    fun dontRemindTodayHoldsOnlyOnTheSameDay() {
        AppPreferences.dontSuggestToady = true
        // With the flag set and the timestamp at the current moment, the "today" rule applies.
        AppPreferences.suggestTime = System.currentTimeMillis()
        val viewModel = TemplateViewModel()
        viewModel.guessLike("1", 101)
        // Idling runs anything posted to the main thread; nothing arrives, because no request goes
        // out.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.templates.value)

        // The timestamp moves two days back (172,800,000 ms), so the flag no longer applies. The
        // request goes out, and the flag is cleared.
        AppPreferences.suggestTime = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L
        viewModel.guessLike("1", 101)
        waitFor { viewModel.templates.value != null }
        assertFalse(AppPreferences.dontSuggestToady)
    }

    @Test
    fun dontRemindForeverSendsNoRequest() {
        AppPreferences.dontSuggestForever = true
        val viewModel = TemplateViewModel()
        viewModel.guessLike("1", 101)
        // The sleep gives any background request time to finish before the looper is idled, so a
        // null result here shows that no request was sent.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.templates.value)
        // The current id is still recorded even though nothing is fetched.
        assertEquals("[101]", AppPreferences.alreadySuggestModel)
    }
}
