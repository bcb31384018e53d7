/*
 * Holds the home screen's state as LiveData and starts filling it as soon as the model is created.
 * The init block requests categories, the banner and the app config from the server, and reads
 * saved works and image works through AvatarManager. Every chain subscribes on the io scheduler
 * and observes on the main thread, so results are written with setValue on the main thread and may
 * arrive in any order. removeWorks and removeImageWorks change the in-memory lists at once, then
 * return a cold Observable that deletes files and records only once subscribed. Only a category
 * failure is made visible, through error.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AvatarManager
import app.extensions.refreshLiveValue
import com.blankj.utilcode.util.FileUtils
import com.tellevo.videomake.database.entity.ImageWorkData
import com.tellevo.videomake.database.entity.WorkData
import com.tellevo.videomake.models.ABTestConfig
import com.tellevo.videomake.models.AIPaintConfig
import com.tellevo.videomake.models.ActivityModel
import com.tellevo.videomake.models.ApiResponse
import com.tellevo.videomake.models.AppConfig
import com.tellevo.videomake.models.AvatarPackOrder
import com.tellevo.videomake.models.BannerResponse
import com.tellevo.videomake.models.CategoryModel
import com.tellevo.videomake.models.ChangeFacePhotoCategory
import com.tellevo.videomake.models.CommitAIModel
import com.tellevo.videomake.models.DiscoverModel
import com.tellevo.videomake.models.PopUpModel
import com.tellevo.videomake.models.ProfileModel
import com.tellevo.videomake.models.TemplateModel
import com.tellevo.videomake.models.TrendModel
import com.tellevo.videomake.models.UserJobModel
import com.tellevo.videomake.network.TellevoApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

class HomeViewModel : ViewModel() {
    var categories = MutableLiveData<List<CategoryModel>>()
    var recommendCategories = MutableLiveData<List<CategoryModel>>()
    var effectCategories = MutableLiveData<List<CategoryModel>>()
    var templateCategories = MutableLiveData<List<CategoryModel>>()
    var changeFaceCategories = MutableLiveData<List<ChangeFacePhotoCategory>>()

    var appConfig = MutableLiveData<AppConfig>()

    var error = MutableLiveData<Boolean>()
    var refreshState = MutableLiveData<Boolean>()

    var selectedTags = MutableLiveData<Set<String>>()

    var networkAvailable = MutableLiveData<Boolean>()

    private val cacheFactory= lazy{
        return@lazy MutableLiveData<List<TemplateModel>>()
    }

    private var dataReady = MutableLiveData<Boolean>()

    private var trends = MutableLiveData<List<TrendModel>>()

    var templateGroups = MutableLiveData<Pair<List<TemplateModel>?, List<TemplateModel>?>>()
    var activities = MutableLiveData<MutableList<ActivityModel>>()
    var pageSize: Int = 20
    var userJob = MutableLiveData<UserJobModel>()
    var unReadCount = MutableLiveData<Int>()

    var banner = MutableLiveData<BannerResponse>()
    val avatarPackOrders = MutableLiveData<List<AvatarPackOrder>>()
    var aiPaintConfig = MutableLiveData<AIPaintConfig?>()

    val pageIndex = MutableLiveData<Int>()
    var pageCount = MutableLiveData<Int>()
    var works = MutableLiveData<MutableList<WorkData>>()
    var imageWorks = MutableLiveData<MutableList<ImageWorkData>>()
    var workCount = MutableLiveData<Int>()

    /* The call forms of the works page (WorksFragment) and of the template grids (TemplateAdapter). */
    @JvmName("worksData") fun getWorks() = works
    /**
     * Each JvmName gives the function a JVM name apart from the getter Kotlin already generates
     * for the var property of the same name, which would otherwise clash in signature.
     */
    @JvmName("imageWorksData") fun getImageWorks() = imageWorks
    @JvmName("pageCountData") fun getPageCount() = pageCount
    @JvmName("workCountData") fun getWorkCount() = workCount
    /**
     * Returns the same templateGroups object, so observers of templateLists and templateGroups see
     * the same pair.
     */
    val templateLists get() = templateGroups

    var changeFacePhoto = MutableLiveData<ChangeFacePhotoCategory>()

    var popUpAlert = MutableLiveData<PopUpModel?>()
    var popUp = MutableLiveData<PopUpModel?>()

    var fetching = false

    var abTestConfig = MutableLiveData<ABTestConfig?>()

    /**
     * Starts from zero counts and two ProfileModel values built from (0, 1, empty list); no method
     * in this class replaces it.
     */
    var commitAi = CommitAIModel(
        0,
        0,
        ProfileModel(0, 1, ArrayList()),
        ProfileModel(0, 1, ArrayList())
    )

    val profiles = MutableLiveData<List<ProfileModel?>?>()

    var discovers = MutableLiveData<List<DiscoverModel>>()
    var discoverCount = MutableLiveData<Int>()

    /**
     * error is set to false before any request starts, so observers see false until a category
     * failure sets it to true; the calls below only start their requests and do not wait for one
     * another.
     */
    init {
        error.setValue(false)

        loadCategories()
        initTemplates()
        initActivities()
        loadBanner()
        initAiConfig()
        loadAppConfigs()
        initPopUps()
        initCommit()
        loadConfig()
    }

    /** The app's settings from the server (the search hints, the contact address, ...). */
    private fun loadConfig() {
        // appConfig changes only when success() is true; failures leave the previous value, and
        // the empty error handler stops RxJava from treating the error as unhandled.
        TellevoApiClient.apiInstance.fetchNewConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> if (response.success()) appConfig.value = response.data }, { })
    }

    /**
     * 加载分类
     */
    fun loadCategories() {

        // Public so the screen can reload; a failure sets error to true, and no method in this
        // class sets it back to false after init.
        TellevoApiClient.apiInstance.fetchCategory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ categoryData -> onCategoriesLoaded(categoryData) }) { throwable ->
                onCategoryError(throwable)
            }
    }

    /**
     * Keeps the categories whose shows equals 1, in server order; for example, shows values [1, 0,
     * 1] keep the first and third items.
     */
    private fun onCategoriesLoaded(categories: ApiResponse<List<CategoryModel>>) {
        val models = categories.data
        this.categories.setValue(
            models.filter { item -> item.shows == 1 }
                .toMutableList())

        this.categories.setValue(this.categories.getValue())
    }

    private fun onCategoryError(throwable: Throwable?) {
        error.setValue(true)
    }

    private fun initCommit() {
    }

    /**
     * 加载广告图
     */
    private fun loadBanner() {
        // retry(3) resubscribes to the whole chain after an error, so the request is sent up to
        // four times, and only the fourth failure reaches onBannerError.
        TellevoApiClient.apiInstance.fetchBanner()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3)
            .subscribe({ bannerData -> onBannerLoaded(bannerData) }, { throwable ->
                onBannerError(throwable)
            }, { onBannerComplete() })
    }

    private fun onBannerLoaded(banners: ApiResponse<BannerResponse>) {
        this.banner.setValue(banners.data)
    }

    private fun onBannerError(e: Throwable) {

    }

    private fun onBannerComplete() {

    }

    private fun initTemplates() {
    }

    private fun initActivities() {
    }

    private fun initAiConfig() {
    }

    private fun initPopUps() {
    }

    fun loadAppConfigs() {
        // Reads the saved works from AvatarManager on an io thread into works, then starts
        // loadTemplates, so both reads run at the same time.
        Observable.create{
            emitter: ObservableEmitter<MutableList<WorkData>> -> emitAvatars(emitter)
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            works: MutableList<WorkData> -> onWorksLoaded(works)
        }) { throwable: Throwable? ->
            onWorksError(throwable)
        }

        loadTemplates()
    }

    /**
     * Emits one list and never calls onComplete; an exception thrown by AvatarManager.getWorks is
     * passed by Observable.create to onWorksError.
     */
    private fun emitAvatars(emitter: ObservableEmitter<MutableList<WorkData>>) {
        val workDatum = AvatarManager.getWorks()
        emitter.onNext(workDatum)
    }

    private fun onWorksLoaded(work: MutableList<WorkData>) {
        works.setValue(work)
    }

    private fun onWorksError(throwable: Throwable?) {
    }

    /**
     * Reads the image works through AvatarManager.getTemplates on an io thread and stores them in
     * imageWorks on the main thread.
     */
    private fun loadTemplates() {
        Observable.create{
            emitter: ObservableEmitter<MutableList<ImageWorkData>> -> emitTemplates(emitter)
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            templates: MutableList<ImageWorkData> -> onImageWorksLoaded(templates)
        }) { throwable: Throwable? ->
            onImageWorksError(throwable)
        }
    }

    private fun emitTemplates(emitter: ObservableEmitter<MutableList<ImageWorkData>>) {
        val resultData = AvatarManager.getTemplates()
        emitter.onNext(resultData)
    }

    /**
     * The items leave the current list before any file is touched, and refreshLiveValue is then
     * called on imageWorks. When imageWorks has no value yet, only the deletion part does
     * anything. Nothing is deleted on disk until the caller subscribes.
     */
    fun removeImageWorks(workData: List<ImageWorkData>): Observable<Boolean> {
        imageWorks.getValue()?.removeAll(workData)
        refreshLiveValue(imageWorks)
        return Observable.create<Boolean>{
            emitter -> deleteImageWorkFiles(workData, emitter)
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }

    fun removeWorks(workData: List<WorkData>): Observable<Boolean> {
        works.getValue()?.removeAll(workData)
        // removeAll changed the list in place, which LiveData cannot see, so setting the same list
        // back is what makes observers receive the shorter list.
        works.setValue(works.getValue())
        return Observable.create<Boolean>{
            emitter -> deleteWorkFiles(workData, emitter)
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A workDir that is a directory is passed to FileUtils.delete as a path string, any other as a
     * File. The records are removed through AvatarManager only after every file, and true is
     * emitted once at the end.
     */
    private fun deleteImageWorkFiles(
        workData: List<ImageWorkData>,
        emitter: ObservableEmitter<Boolean>
    ) {
        for (data in workData) {
            if (FileUtils.isDir(File(data.workDir))) {
                FileUtils.delete(data.workDir)
            } else {
                FileUtils.delete(File(data.workDir))
            }
        }

        AvatarManager.deleteImageWorks(workData)
        emitter.onNext(true)
    }

    /**
     * Same order as deleteImageWorkFiles, using workPath: files first, then
     * AvatarManager.deleteWorks, then a single true.
     */
    private fun deleteWorkFiles(workData: List<WorkData>, emitter: ObservableEmitter<Boolean>) {
        for (data in workData) {
            if (FileUtils.isDir(File(data.workPath))) {
                FileUtils.delete(data.workPath)
            } else {
                FileUtils.delete(File(data.workPath))
            }
        }
        AvatarManager.deleteWorks(workData)
        emitter.onNext(true)
    }

    private fun onImageWorksLoaded(templates: MutableList<ImageWorkData>) {
        imageWorks.setValue(templates)
    }

    private fun onImageWorksError(throwable: Throwable?) {

    }

    /* What the category pages ask of the face templates' activity placeholders. */
    private val hotTemplates = MutableLiveData<List<TemplateModel>>()
    /**
     * A plain in-memory flag, false for each new model; since it is not LiveData, changing it
     * notifies nobody.
     */
    private var collectionPopUpShown = false

    /**
     * Exposes hotTemplates as read-only LiveData, so callers can observe it but cannot set it.
     */
    fun getHotTemplates(): LiveData<List<TemplateModel>> = hotTemplates

    /** The face category that hosts the placeholders; no category is marked as such (-1). */
    fun getFaceCategoryId() = -1

    fun isCollectionPopUpShown() = collectionPopUpShown

    fun setCollectionPopUpShown(shown: Boolean) {
        collectionPopUpShown = shown
    }
}
