/*
 * Keeps paging state for each template category cid as a PageState holding a page number and a
 * LiveData list. requestRefresh fetches page 1 and replaces the list. loadNextPage fetches the
 * next page and appends to it. Both requests subscribe on the io scheduler and deliver on the main
 * thread. Only templates with shows == 1 are kept. The end of a refresh, whether it succeeded or
 * failed, is signalled through loadedCid. The end of a next-page load is signalled through
 * loadState as (cid, no more data). getRefreshResult merges the two.
 */
package app.templates

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import com.tellevo.videomake.models.ApiResponse
import com.tellevo.videomake.models.CategoryModel
import com.tellevo.videomake.models.ProductListResponse
import com.tellevo.videomake.models.TemplateModel
import com.tellevo.videomake.network.TellevoApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class TemplateListViewModel : ViewModel() {

    /**
     * Entries are added in place, so observers of pageStates itself are not notified when a
     * category is created.
     */
    val pageStates = MutableLiveData<MutableList<PageState>>()

    val loadedCid = MutableLiveData<Int>()

    val loadState = MutableLiveData<Pair<Int, Boolean>>()

    /**
     * True from the start of requestRefresh until its success or failure handler runs.
     */
    val loading = MutableLiveData(false)

    init {
        pageStates.value = mutableListOf()
    }

    /**
     * Returns the first state with a matching cid. A new state starts at page 1 with an empty
     * list. notShot only matters when the state is created, and later calls with another notShot
     * get the existing state.
     */
    private fun getOrCreatePageState(cid: Int, notShot: Int): PageState {
        val existingState = pageStates.value?.find { it.cid == cid }
        if (existingState != null) return existingState
        val newState = PageState(cid, 1, MutableLiveData(mutableListOf()), notShot)
        pageStates.value?.add(newState)
        return newState
    }

    fun getPageLiveData(cid: Int, notShot: Int): MutableLiveData<MutableList<TemplateModel>?> {
        return getOrCreatePageState(cid, notShot).liveData
    }

    /**
     * A null or empty list triggers a refresh. The callback runs right after the request is
     * issued, not when the data arrives.
     */
    fun loadIfEmpty(cid: Int, notShot: Int, refreshCallBack: () -> Unit) {
        val cur = getPageLiveData(cid, notShot).value
        if (cur.isNullOrEmpty()) {
            // 拉取数据
            requestRefresh(cid, notShot, false)

            refreshCallBack()
        }
    }

    fun loadNextPage(cid: Int, notShot: Int) {
        // Favorite categories get an immediate "no more data" result without any request.
        if (CategoryModel.isFavorite(cid)) {
            // 收藏类目不支持分页加载
            loadState.value = Pair(cid, true)
            return
        }
        // Returns silently when no state exists for this cid yet.
        val pageState = pageStates.value?.find { it.cid == cid } ?: return

        TellevoApiClient.getApiInstance().fetchTemplates(
            mapOf(
                "cid" to cid,
                "page" to pageState.page + 1,
                "limit" to 20,
                "not_shot" to notShot
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    this.onPageLoaded(cid, notShot, it)
                }, {
                    this.onLoadError(cid, it)
                }
            )
    }

    @SuppressLint("CheckResult")
    fun requestRefresh(cid: Int, notShot: Int = 1, force: Boolean = false) {
        loading.value = true
        TellevoApiClient.getApiInstance()
            .fetchTemplates(mapOf("cid" to cid, "page" to 1, "limit" to 20, "not_shot" to notShot))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onRefreshLoaded(cid, notShot, it)
            }, {
                onRefreshFailure(cid, it)
            })

    }

    /**
     * The raw data is cast to a template list and wrapped. A null message becomes "" and a null
     * time becomes 0.
     */
    private fun onPageLoaded(cid: Int, notShot: Int, it: ApiResponse<*>) {
        this.appendPage(
            cid, ApiResponse(
                it.errno, it.message ?: "", ProductListResponse(it.data as MutableList<TemplateModel>?),
                it.time ?: 0L
            ), notShot
        )
    }

    private fun onLoadError(cid: Int, e: Throwable) {
        // An error is reported as "no more data" for the cid, and the page number stays unchanged.
        loadState.value = Pair(cid, true) // 标记无更多数据

    }

    /**
     * Appends the shown templates to the existing list. The end test uses the unfiltered size. For
     * example, 20 returned with 15 shown appends 15 and reports more data, while 12 returned
     * reports the end. A null list counts as 0 and also reports the end.
     */
    fun appendPage(cid: Int, response: ApiResponse<ProductListResponse>, notShot: Int) {
        val cur = getPageLiveData(cid, notShot).value ?: mutableListOf()
        val list = response.data.product_list
        val newData = list?.filter {
            it.shows == 1
        } ?: listOf()

        cur.addAll(newData)
        // Setting the same list instance again still notifies observers, because setValue always
        // dispatches.
        getPageLiveData(cid, notShot).value = (cur)

        // 更新页码状态
        val pageState = pageStates.value?.find { it.cid == cid }
        pageState?.let {
            // The page advances even when filtering removed every item on it.
            it.page += 1
        }
        val size = list?.size ?: 0
        loadState.value = Pair(cid, size < 20)
        // 判断是否还有更多数据
    }

    private fun onRefreshLoaded(cid: Int, notShot: Int, data: ApiResponse<*>) {
        replacePage(cid, ProductListResponse(data.data as MutableList<TemplateModel>?), notShot)
    }

    private fun onRefreshFailure(cid: Int, t: Throwable) {
        onFetchError(cid, t)
    }

    private fun onFetchError(cid: Int, t: Throwable) {
        // Failure emits loadedCid just as success does, so a waiting view sees the refresh end
        // either way.
        loadedCid.value = (cid)
        AnalyticsTracker.logLoadDataFailed(t.localizedMessage ?: "Unknown error")
        Log.e("xxxx", t.localizedMessage ?: "Unknown error")
        loading.value = false
    }

    /**
     * Replaces the list instead of appending to it, and sets it to null when product_list is null.
     * It resets the page to 1, then emits loadedCid and clears loading.
     */
    fun replacePage(cid: Int, it: ProductListResponse, notShot: Int) {
        val mutableList = it.product_list?.filter {
            it.shows == 1
        }?.toMutableList()
        getPageLiveData(cid, notShot).value = mutableList
        pageStates.value?.find { it.cid == cid }?.let {
            it.page = 1
        }
        loadedCid.value = cid
        AnalyticsTracker.logLoadDataSuccess()
        loading.value = false
    }

    /* The forms in which the category pages call the paging above. */
    @Suppress("UNCHECKED_CAST")
    fun getTemplates(cid: Int, notShot: Int) = getPageLiveData(cid, notShot) as LiveData<MutableList<TemplateModel>>

    fun loadTemplates(cid: Int, notShot: Int, refreshCallBack: () -> Unit) = loadIfEmpty(cid, notShot, refreshCallBack)

    fun refreshTemplates(cid: Int, notShot: Int, force: Boolean) = requestRefresh(cid, notShot, force)

    fun loadMoreTemplates(cid: Int, notShot: Int) = loadNextPage(cid, notShot)

    /** The end of a refresh (loadedCid) or of a next page (loadState), as (cid, no more data). */
    fun getRefreshResult(): MediatorLiveData<Pair<Int, Boolean>> = MediatorLiveData<Pair<Int, Boolean>>().apply {
        addSource(loadedCid) { value = Pair(it, false) }
        addSource(loadState) { value = it }
    }

    /** The cid of a category whose last page has been loaded. */
    fun getNoMoreData(): MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        // Forwards the cid only when the pair reports no more data.
        addSource(loadState) { if (it.second) value = it.first }
    }
}
