/*
 * Shows the result of an export, a looping video player for paths that contain ".mp4" or an image
 * with a watermark ID otherwise, and lets the user save it to the system gallery. The screen is
 * started through the companion's launch, which packs every argument into intent extras; onCreate
 * reads them back into the fields below and picks the video or image branch. Saving runs on RxJava
 * io threads and reports on the main thread, with videos going through emitMediaUri and images
 * through a cache-or-download chain. After a video save, recommended templates loaded into
 * viewModel may be offered in a bottom dialog.
 */
package com.tellevo.videomake.activity.export

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseBindingActivity
import app.binding.ActivityExportBinding
import app.binding.DialogSaveSuccessBinding
import app.analytics.AnalyticsTracker
import com.tellevo.videomake.activity.render.ActivityViewModelFactoryProvider as ActivityViewModelFactory
import app.dialogs.DialogUtils
import com.tellevo.videomake.activity.render.ActivityViewModelStoreProvider as ViewModelStoreProvider
import app.media.MediaSaver
import app.prefs.AppPreferences
import app.prefs.alreadySuggestModel
import app.prefs.dontSuggestToady
import app.prefs.suggestTime
import app.prefs.uId
import app.storage.StoragePaths
import app.template.download.FileDownloader
import app.template3.TemplateViewModel
import app.template3.handlePermissionResult
import app.template3.requestPermission
import app.home.HomeViewModel
import app.label.TemplateAdapter
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellevo.videomake.MainActivity
import com.tellevo.videomake.activity.previewtemplate.TemplatePreviewActivity
import com.tellevo.videomake.models.TemplateModel
import com.tellevo.videomake.models.UserJobModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import me.jessyan.autosize.AutoSizeCompat
import java.io.File
import java.util.Timer
import kotlin.concurrent.thread
import tellevo.xqys.videomake.R

class ExportActivity : BaseBindingActivity<ActivityExportBinding>() {

    companion object {
        /** The `ExportActivity.launcher.start(...)` form in which the compose screen (Java) opens this one. */
        @JvmField
        val launcher = this

        /**
         * Passes every argument through unchanged to launch, so callers that cannot use launch's
         * default parameters, such as Java code, still have a single entry point.
         */
        fun start(context: Context, videoPath: String, videoRatio: Float, name: String, type: Int, previewMode: Boolean, userJob: UserJobModel?, activityId: String?, animePath: String?, template: TemplateModel?) =
            launch(context, videoPath, videoRatio, name, type, previewMode, userJob, activityId, animePath, template)

        /**
         * The extra keys written here must match the ones onCreate reads; "key_model" is only put
         * when template is non-null, so a missing template reads back as null rather than as an
         * empty model.
         */
        fun launch(context: Context, videoPath: String, videoRatio: Float, name: String, type: Int, previewMode: Boolean = false, userJob: UserJobModel? = null, activityId: String? = "", animePath: String? = "", template: TemplateModel? = null) {
            context.apply {
                val intent = Intent(this, ExportActivity::class.java)
                intent.putExtra("path", videoPath)
                intent.putExtra("videoRatio", videoRatio)
                intent.putExtra("preview_mode", previewMode)
                intent.putExtra("key_name", name)
                intent.putExtra("key_type", type)
                intent.putExtra("key_job_id", userJob)
                intent.putExtra("key_activity_id", activityId)
                intent.putExtra("key_anime_path", animePath)
                template?.also { intent.putExtra("key_model", it) }
                startActivity(intent)
            }
        }
    }

    /**
     * Created only in initPlayer, so it stays null for image results, and every later use goes
     * through a safe call.
     */
    private var player: ExoPlayer? = null
    /**
     * Set once in onCreate from the "path" extra; onCreate finishes the activity when it is null,
     * so code that runs after that point may treat it as present.
     */
    private var mediaPath: String? = null
    private var videoRatio: Float = 16f / 9
    private var previewMode: Boolean = false
    private var name: String = ""
    private var type: Int = 0
    private var userJob: UserJobModel? = null
    private var template: TemplateModel? = null
    private var activityId = ""
    private val viewModel: TemplateViewModel by viewModels()

    /**
     * Never scheduled in this class; it is only cancelled in onDestroy.
     */
    private var timer: Timer = Timer()

    private lateinit var exportViewModel: HomeViewModel
    /**
     * Empty when no extra was passed; saveMedia only writes this extra file to the gallery when it
     * is non-empty.
     */
    private var animePath = ""

    override fun createBinding(): ActivityExportBinding {
        return ActivityExportBinding.inflate(layoutInflater)
    }

    /**
     * The same 778f design size is passed to AutoSizeCompat in getResources, so both places must
     * change together.
     */
    override fun getSizeInDp(): Float {
        return 778f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set by the base class; when it is true the activity closes before any extras are read or
        // views are bound.
        if (redirectedToSplash) {
            finish()
            return
        }
        // Builds the HomeViewModel by hand from a store provider and a factory that both wrap this
        // activity, rather than using the viewModels() delegate used for viewModel.
        exportViewModel = ViewModelLazy(
            HomeViewModel::class,
            ViewModelStoreProvider(this),
            ActivityViewModelFactory(this)
        ).value

        videoRatio = intent.getFloatExtra("videoRatio", 16f / 9)

        mediaPath = intent.getStringExtra("path")
        animePath = intent.getStringExtra("key_anime_path") ?: ""

        // 如果未指定素材，则直接结束本页面
        if (mediaPath == null) {
            finish()
            return
        }
        // Removes any image cached by an earlier save, so emitExistingFile cannot reuse a stale
        // file and a new image save downloads mediaPath again.
        FileUtils.delete(StoragePaths.getCacheFilePath("tempSaveImage.png"))

        with(binding) {
            bottomShareChinaDigg.root.visibility = View.VISIBLE
        }

        previewMode = intent.getBooleanExtra("preview_mode", false)

        name = intent.getStringExtra("key_name") ?: ""
        type = intent.getIntExtra("key_type", 0)

        userJob = intent.getSerializableExtra("key_job_id") as? UserJobModel

        activityId = intent.getStringExtra("key_activity_id") ?: ""
        template = intent.getSerializableExtra("key_model") as? TemplateModel
        // The template's cate_ids go to the view model as a JSON string with the current id passed
        // alongside; the loaded list fills viewModel.templates, which onExportComplete and
        // showTemplateDialog read later.
        template?.let {
            val jsString = Gson().toJson(it.cate_ids)
            viewModel.loadRecommendTemplates(jsString, cur_id = it.id)
        }

        // A substring test anywhere in the path, so "/x/clip.mp4" takes the player branch and any
        // path without ".mp4" is treated as an image loaded by Glide.
        if (mediaPath?.contains(".mp4") == true) {
            initPlayer()
            binding.playerView.visibility = View.VISIBLE
            binding.ivResult.visibility = View.INVISIBLE
            binding.tvId.visibility = View.INVISIBLE
        } else {
            binding.playerView.visibility = View.INVISIBLE
            binding.ivResult.visibility = View.VISIBLE
            binding.tvId.visibility = View.VISIBLE

            DialogUtils.runIfActivityAlive(this) {
                Glide.with(this@ExportActivity).load(mediaPath)
                    .into(binding.ivResult)
            }
            // With no user job the job id is sent as an empty string instead of null.
            viewModel.loadJobDetail(userJob?.job_id.orEmpty(), activityId)
        }

        initRecyclerViewAndPager()
        bindClickListeners()

        if (previewMode) {
            setupPreviewMode()
        } else {
            setupNormalMode()
        }
        // The completed-page event is logged only outside preview mode, with the numeric type
        // turned into a mode name by DialogUtils.
        if (!previewMode) {
            AnalyticsTracker.instance.logShowCompletedPage(name, DialogUtils.getModeName(type))
        }
        binding.tvId.setText(getString(R.string.water_mark_text, AppPreferences.uId))
    }

    private fun initRecyclerViewAndPager() {
        try {
            // Posting waits until the frame layout is attached before applying the ratio; any
            // exception is caught and ignored.
            binding.aspectRatioFrameLayout.post {
                binding.aspectRatioFrameLayout.setAspectRatio(videoRatio)
            }
        } catch (e: Exception) {
        }
    }

    private fun bindClickListeners() {
        binding.bottomShareChinaDigg.llSave.apply {
            setOnClickListener {
                // 防止重复点击
                isClickable = false
                // From Android 13 (TIRAMISU) the save starts at once; on older versions
                // requestPermission runs first and the result arrives in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    saveMedia()
                } else {
                    requestPermission(this@ExportActivity)
                }
                // The button is re-enabled after 500 ms whatever the save outcome; the save itself
                // keeps running in the background.
                postDelayed({
                    // 恢复点击
                    isClickable = true
                }, 500)
            }
        }

        binding.ivBack.apply {
            setOnClickListener {
                // 防止重复点击
                isClickable = false
                onBackPressed()
                postDelayed({
                    // 恢复点击
                    isClickable = true
                }, 500)
            }
        }

        binding.ivHome.apply {
            setOnClickListener {
                // 防止重复点击
                isClickable = false

                MainActivity.start(this@ExportActivity)

                postDelayed({
                    // 恢复点击
                    isClickable = true
                }, 500)
            }
        }
    }

    /**
     * Plays mediaPath as a progressive source and restarts from the start on STATE_ENDED, so the
     * video loops; the listener keeps ivVideoControl visible whenever playback is not running.
     */
    fun initPlayer() {
        player = ExoPlayer.Builder(this).build()
        player?.playWhenReady = true

        val dataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, "VideoEditor")
        )
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(mediaPath!!))

        player?.setMediaSource(mediaSource)
        player?.prepare()

        binding.playerView.player = player
        binding.playerView.useController = true
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    player?.seekTo(0)
                    player?.playWhenReady = true
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (!isPlaying) {
                    binding.ivVideoControl.visibility = View.VISIBLE
                } else {
                    binding.ivVideoControl.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * Stops playback without releasing, so resumePlayer can continue from the same position.
     */
    private fun pausePlayer() {
        player?.playWhenReady = false
        binding.ivVideoControl.visibility = View.VISIBLE
    }

    @SuppressLint("CheckResult")
    fun saveMedia() {
        // Does nothing when mediaPath is null; inside apply, this is the path string itself.
        mediaPath?.apply {
            if (contains(".mp4")) {
                AnalyticsTracker.instance.logSaveVideo(name, DialogUtils.getModeName(type))
                // The video copy runs on an io thread and its Boolean result is delivered to
                // onExportComplete on the main thread; an error shows the failure toast.
                Observable.create(ObservableOnSubscribe<Boolean> {
                    // 将获取到的影片文件移动到系统相册
                    emitMediaUri(it, this)
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { success ->
                            onExportComplete(success)
                        },
                        {
                            showSaveFailedToast()
                        },
                        {
                            onSaveComplete()
                        })
                // The extra file at animePath is saved on a plain background thread, separately
                // from the Rx chain, and its Boolean result is not used.
                if (animePath.isNotEmpty()) {
                    thread {
                        saveToGallery(animePath)
                    }
                }

            } else {
                AnalyticsTracker.instance.logSaveVideo(
                    name,
                    DialogUtils.getModeName(type),
                    "Competition"
                )
                // 直接保存
                val saveFilePath = StoragePaths.getCacheFilePath("tempSaveImage.png")
                // Images go through the cache-or-download chain, with the fixed cache file that
                // onCreate deleted as the target.
                prepareImageSourceAndSave(saveFilePath)

            }
        }
    }

    /**
     * A null or false result counts as failure and only shows a toast.
     */
    private fun onExportComplete(success: Boolean?) {
        if (success == true) {
            // The callback code 5 opens the app store; shown reports whether the success dialog
            // was displayed.
            val shown = DialogUtils.showSaveSuccessDialog(this) { code ->
                if (code == 5) {
                    DialogUtils.openAppStore(this)
                }
            }
            // The template dialog is offered only when the success dialog was not shown, a
            // template was passed in, and at least one recommendation loaded; otherwise a plain
            // success toast appears.
            if (!shown && template != null && viewModel.templates.value?.isNotEmpty() == true) {
                // The stored JSON list of suggested ids gets every recommended template id
                // appended, so it can grow with duplicates; the write-back and the time stamp take
                // effect before the dialog opens.
                val list =  Gson().fromJson<MutableList<Int>>(AppPreferences.alreadySuggestModel, object : TypeToken<MutableList<Int>>(){}.type)
                viewModel.templates.value?.forEach { model ->
                    list.add(model.id)
                }

                AppPreferences.alreadySuggestModel = Gson().toJson(list)
                AppPreferences.suggestTime = System.currentTimeMillis()
                showTemplateDialog()
                AnalyticsTracker.instance.logShowPopUpAfterSave()
            } else {
                DialogUtils.showCenteredToast(getString(R.string.save_to_album_sucess))
            }
        } else {
            DialogUtils.showCenteredToast(getString(R.string.save_to_album_failed))
        }
    }

    private fun showTemplateDialog() {
        // Returns without showing anything when the recommendations are still null.
        val currentList = viewModel.templates.value ?: return
        val dialog = Dialog(this, R.style.BaseDialog)
        val binding = DialogSaveSuccessBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        val size = Point()
        dialog.window?.windowManager?.defaultDisplay?.getSize(size)
        dialog.window?.setWindowAnimations(R.style.Base_Animation_AppCompat_Dialog)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, which together with BOTTOM
        // gravity give a full-width sheet at the bottom of the screen.
        dialog.window?.setLayout(-1, -2)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.create()
        dialog.show()
        binding.run {
            suggestList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            val adapter = TemplateAdapter().apply {
                setItems(currentList)
                // Only non-image templates open TemplatePreviewActivity with a one-item list and
                // CLEAR_TOP; in both cases this activity then finishes.
                onItemClickListener = { _, model ->
                    val currentList = listOf(model)
                    if (!model.isImageModel()) {
                        TemplatePreviewActivity.start(
                            this@ExportActivity,
                            0,
                            type = currentList[0].type,
                            list = currentList,
                            name = "Search",
                            flag = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    }
                    finish()
                }
            }
            suggestList.adapter = adapter
            val closeDialog = ivClose
            // Closing the dialog also finishes the export page, unlike a back-press cancel, which
            // only logs the event and leaves the page open.
            closeDialog.setOnClickListener {
                closeDialog.isClickable = false
                dialog.dismiss()
                // 关闭导出结果预览页面
                finish()

                AnalyticsTracker.instance.logClosePopUpAfterSave()
                closeDialog.postDelayed({
                    closeDialog.isClickable = true
                }, 500)

            }

            dialog.setOnCancelListener {

                AnalyticsTracker.instance.logClosePopUpAfterSave()
            }
            val dontWarning = tvDontWarning
            // Sets the dontSuggestToady preference before closing both the dialog and the page.
            dontWarning.setOnClickListener {
                dontWarning.isClickable = false
                AppPreferences.dontSuggestToady = true
                dialog.dismiss()
                // 关闭导出结果预览页面
                finish()

                AnalyticsTracker.instance.logClickNoReminder()
                dontWarning.postDelayed({
                    dontWarning.isClickable = true
                }, 500)

            }

        }
    }

    private fun resumePlayer() {
        player?.playWhenReady = true
        binding.ivVideoControl.visibility = View.INVISIBLE
    }

    /**
     * Lets the window deliver the event normally but always reports it as consumed, whatever the
     * views returned.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        super.dispatchTouchEvent(ev)
        return true
    }

    override fun getResources(): Resources {
        // Density is converted only on the main thread, and with the same 778f design size as
        // getSizeInDp; calls from other threads receive the adapted resources without converting
        // first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
            AutoSizeCompat.autoConvertDensity(super.getResources(), 778f, isBaseOnWidth)
        }
        return super.getAdaptedResources()
    }

    /**
     * Pauses before release so the control icon is shown, then nulls the player so later safe
     * calls become no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        pausePlayer()
        player?.release()
        player = null
        timer.cancel()
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    /**
     * Forwards the result to handlePermissionResult, which is where a pre-Android-13 save
     * continues after the permission prompt.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(this, requestCode, grantResults)
    }

    /**
     * Paired with onPause, so playback restarts each time the page returns to the foreground; for
     * image results only the control icon is hidden.
     */
    override fun onResume() {
        super.onResume()

        resumePlayer()

    }

    private fun saveToGallery(sourcePath: String): Boolean {
        val isSuccess = MediaSaver.saveImageToGallery(this@ExportActivity, sourcePath)
        return isSuccess
    }

    /**
     * Chain: emitExistingFile gives the cached path or "", prepareImageSource swaps "" for a
     * download, and saveToGallery maps the path to a Boolean; all of it runs on io and ends on the
     * main thread.
     */
    @SuppressLint("CheckResult")
    private fun prepareImageSourceAndSave(saveFilePath: String) {
        // The loading dialog is hidden in onSaveToAlbumResult or onSaveError, so each outcome that
        // reaches the main thread clears it.
        showLoadingDialog()
        Observable.create(ObservableOnSubscribe<String> {
            emitExistingFile(it, saveFilePath)
        }).flatMap { path ->
            // 本地没有缓存文件时先下载
            prepareImageSource(path, saveFilePath)
        }.map { sourcePath ->
            saveToGallery(sourcePath)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onSaveToAlbumResult(it)
                },
                { error ->
                    onSaveError(error)
                },
                { onImageSaveDone() }
            )
    }

    /**
     * Only calls onNext and never onComplete, so it always emits exactly one value: the path if
     * the file exists, otherwise "".
     */
    private fun emitExistingFile(it: ObservableEmitter<String>, saveFilePath: String) {
        if (FileUtils.isFileExists(saveFilePath)) {
            it.onNext(saveFilePath)
        } else {
            // 如果未发现，直接传空值继续当前流程，因为在后面还会检查
            it.onNext("")
        }
    }

    /**
     * An empty localPath means nothing is cached, so mediaPath, or "" when it is null, is
     * downloaded into saveFilePath; a non-empty path is passed on as it is.
     */
    private fun prepareImageSource(localPath: String, saveFilePath: String): Observable<String> {
        return if (localPath.isEmpty()) {
            FileDownloader().download(mediaPath.orEmpty(), File(saveFilePath))
        } else {
            Observable.just(localPath)
        }

    }

    /**
     * On success both the toast and the success dialog appear, and app-store code 5 is handled as
     * in onExportComplete.
     */
    private fun onSaveToAlbumResult(success: Boolean) {
        if (success) {
            DialogUtils.showCenteredToast(getString(R.string.save_to_album_sucess))

            DialogUtils.showSaveSuccessDialog(this) { code ->
                if (code == 5) {
                    DialogUtils.openAppStore(this)
                }
            }
        } else {
            DialogUtils.showCenteredToast(getString(R.string.save_to_album_failed))
        }
        hideLoadingDialog()
    }

    private fun onSaveError(error: Throwable) {
        hideLoadingDialog()
        showSaveFailedToast()
    }

    private fun onSaveComplete() {
    }

    private fun onImageSaveDone() {
    }

    /**
     * Runs on the io thread from saveMedia's subscribeOn and emits the Boolean returned by
     * MediaSaver as a single onNext.
     */
    private fun emitMediaUri(it: ObservableEmitter<Boolean>, path: String) {
        it.onNext(MediaSaver.saveVideoToGallery(this@ExportActivity, path))
    }

    fun setupPreviewMode() {}

    fun setupNormalMode() {}

    fun showSaveFailedToast() {
        DialogUtils.showCenteredToast(getString(R.string.save_to_album_failed))
    }

}
