/*
 * Loads one folder's media page by page into a single list that only grows until reset, picking a
 * loader by the folder type. refresh clears the list and returns to page 1, and loadNextPage moves
 * the counter on. Each result is appended and republished along with the loader's has-more flag.
 */
package mediapicker

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import loader.MediaLoader
import media.MediaFolder
import media.MediaItem


class MediaGridViewModel : ViewModel() {
    private val mediaList = MutableLiveData<MutableList<MediaItem>>()
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Counting starts at 1; refresh brings it back to 1, and loadNextPage raises it before
     * loading, so the first extra page requested is 2.
     */
    private var page = 1
    private var config: MediaFolder? = null

    init {
        mediaList.setValue(mutableListOf<MediaItem>())
    }

    fun getMediaList(): MutableLiveData<MutableList<MediaItem>> {
        return mediaList
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }

    fun refresh(context: Context) {
        reset()
        loadPage(context)
    }

    fun loadPage(context: Context) {
        config?.let {
            when (it.type) {
                0 -> MediaLoader.forAll(context)
                1 -> MediaLoader.forImages(context)
                2 -> MediaLoader.forVideos(context)
                else -> MediaLoader.forOthers(context)
            }.load(it.id, page) { data, currentPage, hasMore ->
                loadingState.value = hasMore
                mediaList.value?.let { list ->
                    list.addAll(data.toList())
                }
                // The same list instance is posted back so observers learn of the appended items.
                mediaList.postValue(mediaList.value)
            }
        }
    }

    fun loadNextPage(context: Context) {
        page++
        loadPage(context)
    }

    fun reset() {
        config = config
        page = 1
        // True, so load-more is enabled again from the first page.
        loadingState.setValue(true)
        mediaList.value?.let {
            it.clear()
        }
        mediaList.setValue(mediaList.value)
    }

    fun setConfig(config: MediaFolder?) {
        this.config = config
    }
}
