/*
 * Holds the template screen's state as LiveData: avatars and the current avatar path, favorites,
 * the template list with its selected item, and paging and progress streams. The constructor loads
 * avatars and favorites on the RxJava io scheduler and delivers the results on the main thread.
 * loadTemplates fills templates directly from the single-scene list. For multi-scene it instead
 * replaces the templates, sceneCount and progressState fields with the repository's LiveData
 * objects, so observers must attach after that call. requestTemplates and updateRange forward to
 * that repository and do nothing until it is set.
 */
package app.template

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AvatarManager
import app.db.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.currentChangeFaceAvatarPath
import app.template2.TemplateManager
import app.templates.TemplateListViewModel
import com.tellevo.videomake.database.entity.AvatarData
import com.tellevo.videomake.database.entity.FavoriteData
import com.tellevo.videomake.models.FaceInfo
import com.tellevo.videomake.models.TemplateModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class TemplateViewModel : ViewModel() {
    var avatarPath: MutableLiveData<String?> = MutableLiveData<String?>()
    var avatars = MutableLiveData<MutableList<AvatarData>>()
    var detectedFaces: MutableLiveData<MutableList<FaceInfo>?> = MutableLiveData<MutableList<FaceInfo>?>()

    /**
     * pageNum and pageSize only record the last values passed to loadTemplates.
     */
    var pageNum = 1
    var pageSize = 1
    var templates = MutableLiveData<MutableList<TemplateModel>>()
    var favorites = MutableLiveData<MutableList<FavoriteData>?>()
    /**
     * This is set only by a multi-scene loadTemplates call and stays null until then.
     */
    var repository: TemplateListViewModel? = null

    var sceneCount = MutableLiveData<Int>()
    var progressState = MutableLiveData<Pair<Int, Boolean>>()
    var selectedTemplate = MutableLiveData<TemplateModel>()

    var faceResults = MutableLiveData<MutableList<FaceInfo>?>()

    init {
        fetchAvatars()
        Observable.create({ emitter: ObservableEmitter<MutableList<FavoriteData>> ->
            loadFavorites(
                emitter
            )
        })
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { data: MutableList<FavoriteData>? ->
                    this.onFavoritesLoaded(
                        data
                    )
                }
            ) { error: Throwable? -> this.onLoadError(error) }

        // The stored path is set synchronously here; onAvatarsLoaded may later replace it with the
        // first loaded avatar's path.
        avatarPath.setValue(AppPreferences.currentChangeFaceAvatarPath)
    }

    fun fetchAvatars() {
        // 异步加载头像列表
        avatars.setValue(mutableListOf<AvatarData>())
        Observable.create({ emitter: ObservableEmitter<MutableList<AvatarData>> ->
            loadAvatars(
                emitter
            )
        })
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { data: MutableList<AvatarData> ->
                    this.onAvatarsLoaded(
                        data
                    )
                }
            ) { error: Throwable? -> this.onAvatarError(error) }
    }


    /**
     * The first item is the stored avatar when it exists, because loadAvatars sorts it first. An
     * empty list clears the stored path but leaves avatarPath unchanged.
     */
    private fun onAvatarsLoaded(data: MutableList<AvatarData>) {
        // 更新数据
        val defaultAvatar = data.firstOrNull()
        if (defaultAvatar != null) {
            avatarPath.setValue(defaultAvatar.avatarPath)
            AppPreferences.currentChangeFaceAvatarPath = defaultAvatar.avatarPath
        }
        if (data.size == 0) {
            AppPreferences.currentChangeFaceAvatarPath = ""
        }

        avatars.setValue(data)

    }

    /**
     * Errors are dropped here, leaving avatars as the empty list that fetchAvatars set.
     */
    private fun onAvatarError(throwable: Throwable?) {
    }


    private fun loadAvatars(emitter: ObservableEmitter<MutableList<AvatarData>>) {
        // The comparator gives -1 to the entry matching the stored path and 1 to the rest.
        // sortedWith is stable, so [A, B, C] with B current becomes [B, A, C].
        val avatarData: List<AvatarData>? = AvatarManager.getAvatars()
        // 当前选中的头像排在最前面
        val listOf = avatarData?.toMutableList()?.sortedWith(
            Comparator { a: AvatarData, b: AvatarData ->
                compareValues(
                    if (a.avatarPath == AppPreferences.currentChangeFaceAvatarPath) -1 else 1,
                    if (b.avatarPath == AppPreferences.currentChangeFaceAvatarPath) -1 else 1
                )
            })?.toMutableList()
        // When getAvatars returns null, nothing is emitted and avatars stays empty.
        if (listOf != null) {
            emitter.onNext(listOf)
        }
    }


    fun loadTemplates(forMulti: Boolean, index: Int, currentPage: Int, currentPageSize: Int) {
        pageNum = currentPage
        pageSize = currentPageSize
        if (!forMulti) {
            val list =
                TemplateManager.singleSceneTemplateList

            templates.setValue(list)
            // getOrNull leaves the selection unchanged when index is out of range.
            templates.getValue()?.getOrNull(index)?.let {
                selectedTemplate.setValue(it)
            }
        } else {
            repository = TemplateManager.multiSceneTemplateList
            if (repository != null) {
                val templateLiveData = repository!!.getPageLiveData(currentPage, currentPageSize)
                if (templateLiveData != null) {
                    @Suppress("UNCHECKED_CAST")
                    templates = templateLiveData as MutableLiveData<MutableList<TemplateModel>>
                    // templates now points to the repository's LiveData, so observers of the old
                    // object get no more updates. A page that is empty or unset triggers a
                    // refresh.
                    if (templates.value != null) {
                        val modelList = templates.value
                        if (modelList != null && modelList.size == 0) {
                            requestTemplates(currentPage, currentPageSize)
                        }
                    } else {
                        requestTemplates(currentPage, currentPageSize)
                    }
                    // Setting the same value again makes the new LiveData dispatch to its
                    // observers.
                    templates.setValue(templates.getValue())
                }
            }
            // sceneCount and progressState are likewise swapped for the repository's no-more-data
            // and refresh-result streams (those the home grid reads), with the same rule for observers.
            repository?.let { sceneCount = it.getNoMoreData(); progressState = it.getRefreshResult() }
        }
    }

    private fun loadFavorites(e: ObservableEmitter<MutableList<FavoriteData>>) {
        // This runs on the io scheduler. A null from getAll emits nothing, leaving favorites
        // unset.
        val list = AppDatabaseHolder.database.favoriteDao.getAll()?.toMutableList()
        if (list != null) {
            e.onNext(list)
        }
    }


    private fun onLoadError(error: Throwable?) {
    }

    private fun onFavoritesLoaded(data: MutableList<FavoriteData>?) {
        // 更新数据
        favorites.setValue(data)
    }

    fun requestTemplates(currentPage: Int, currentPageSize: Int) {
        if (repository != null) {
            repository!!.requestRefresh(currentPage, currentPageSize)
        }
    }

    fun notifyFavoritesChanged() {
        // 手动通知更新
        val data = favorites.getValue()
        // Setting the same list again makes LiveData redeliver it, so views can re-read favorite
        // state after in-place changes.
        favorites.setValue(data)
    }


    fun updateRange(startPosition: Int, maxPosition: Int) {
        if (repository != null) {
            // The visible range is passed on to the repository, which loads the next page.
            repository!!.loadNextPage(startPosition, maxPosition)
        }
    }

    fun selectTemplate(index: Int) {
        templates.getValue()
            ?.getOrNull(index)
            ?.let {
                selectedTemplate.setValue(it)
                // Selecting also refreshes favorites observers, so views bound to favorite state
                // can update for the new template.
                notifyFavoritesChanged()
            }
    }
}
