/*
 * Holds media-picker state as LiveData. loadMedia fills folderList and selects the first folder.
 * initPlaceholders fills selectedMedia with blank items that insertMedia later replaces in order,
 * and a slot whose order is 0 counts as empty.
 */
package mediaselect

import loader.MediaLoader
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import media.MediaFolder
import media.MediaItem

class MediaSelectViewModel : ViewModel() {
    val folderList = MutableLiveData<List<MediaFolder>>()
    val selectedFolder = MutableLiveData<MediaFolder>()
    val selectedMedia = MutableLiveData<MutableList<MediaItem>>()
    private val mediaList = MutableLiveData<List<MediaItem>>()
    val checkedMap = HashMap<String, Boolean>()
    val resultMap = HashMap<String, Pair<Boolean, String>>()
    val pathMap = HashMap<String, String>()

    // Puts the media into the first empty placeholder; returns its index,
    // 0 when no slot is free and -1 when no placeholders exist.
    fun insertMedia(media: MediaItem): Int {
        val selectedMedia = selectedMedia.value ?: return -1
        for ((index, item) in selectedMedia.withIndex()) {
            if (item.order == 0L) {
                selectedMedia[index] = media
                return index
            }
        }
        return 0
    }

    fun getSelectedCount(): Int {
        var count = 0
        selectedMedia.value?.forEach { item ->
            if (item.order != 0L) count++
        }
        return count
    }

    fun initPlaceholders(count: Int) {
        val list = ArrayList<MediaItem>()
        repeat(count) {
            list.add(MediaItem())
        }
        // postValue applies later on the main thread, so insertMedia or getSelectedCount called
        // right after this can still see the earlier list or null.
        selectedMedia.postValue(list)
    }

    fun selectFolder(index: Int) {
        folderList.value?.let {
            // An index outside folderList throws, and nothing happens while no folders are loaded.
            selectedFolder.postValue(it[index])
        }
    }

    fun loadMedia(context: Context) {
        MediaLoader.get(context).load(::onMediaLoaded)
    }

    private fun onMediaLoaded(folders: List<MediaFolder?>?, size: Int, preload: Boolean) {
        // A null folder list leaves all state as it was. Null entries are dropped, and size and
        // preload are not used here.
        val list = folders?.filterNotNull() ?: return
        folderList.postValue(list)
        list.getOrNull(0)?.let { selectedFolder.postValue(it) }
    }
}
