/*
 * Holds a search screen's state as LiveData: a busy flag, the key history, the found templates and
 * the recommendations. search trims the key and moves it to the front of the history. It then
 * starts a search request and, only when asked, a recommendation request, each replacing the last
 * request of its own kind. Answers are delivered on the main thread, and a failed request posts an
 * empty list.
 */
package search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences
import app.prefs.searchHistoryNames
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellevo.videomake.models.TemplateModel
import com.tellevo.videomake.network.TellevoApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.LinkedHashSet

/**
 * Template search: the typed keys (newest first, kept in the searchHistoryNames pref as a JSON
 * array), the templates found for a key and, where asked, the server's recommendations for it.
 */
class SearchViewModel : ViewModel() {
    val isSearching = MutableLiveData<Boolean>()
    /**
     * Read from the pref once, when the model is built; after that addToHistory keeps this value
     * and the pref in step.
     */
    val keywordHistory = MutableLiveData(readHistory())
    val templates = MutableLiveData<List<TemplateModel>>()
    val trends = MutableLiveData<List<TemplateModel>>()

    private val disposables = CompositeDisposable()
    private var searchRequest: Disposable? = null
    private var trendRequest: Disposable? = null

    fun search(key: String, hasRecommend: Boolean) {
        val keyword = key.trim()
        // A blank key is still searched (as the empty string) but is never added to the history.
        if (keyword.isNotEmpty()) addToHistory(keyword)
        isSearching.value = true
        // CompositeDisposable.remove also disposes the earlier search, so a slow answer for an old
        // key can't overwrite the templates of the newer one.
        searchRequest?.let { disposables.remove(it) }
        // Only the first page (PAGE_SIZE items) is asked for, and only templates with shows == 1
        // are kept.
        disposables.add(
            TellevoApiClient.apiInstance.searchVideoEffects(keyword, 1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    templates.value = response.data?.filter { it.shows == 1 } ?: emptyList()
                    isSearching.value = false
                }) {
                    // A failed search clears the list instead of leaving the previous key's
                    // results showing.
                    templates.value = emptyList()
                    isSearching.value = false
                }.also { searchRequest = it })
        // Without hasRecommend the trends list keeps whatever it last held.
        if (hasRecommend) {
            trendRequest?.let { disposables.remove(it) }
            disposables.add(
                TellevoApiClient.apiInstance.recommendProduct(mutableMapOf("key" to keyword))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        trends.value = response.data?.product_list ?: emptyList()
                    }) { trends.value = emptyList() }.also { trendRequest = it })
        }
    }

    /**
     * A LinkedHashSet keeps insertion order and drops duplicates, so adding the new key before the
     * old ones moves a repeated key to the front: [b, a] searched with "a" gives [a, b]. The
     * history has no size limit.
     */
    private fun addToHistory(keyword: String) {
        val history = LinkedHashSet<String>()
        history.add(keyword)
        history.addAll(keywordHistory.value ?: emptySet())
        AppPreferences.searchHistoryNames = Gson().toJson(history)
        keywordHistory.value = history
    }

    /**
     * When Gson returns null (nothing stored), an empty set is used instead.
     */
    private fun readHistory(): LinkedHashSet<String> =
        Gson().fromJson(AppPreferences.searchHistoryNames,
            object : TypeToken<LinkedHashSet<String>>() {}.type) ?: LinkedHashSet()

    /**
     * dispose, unlike clear, also makes the composite cancel anything added after this point.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
