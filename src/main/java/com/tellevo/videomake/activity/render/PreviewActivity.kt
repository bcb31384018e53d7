/*
 * Shows a looping OpenGL preview of a template, starts an audio track once the render passes a
 * start point, and exports through the record screen before saving or sharing the result. The
 * template comes from the Intent, and the materials come from the static sharedMaterials;
 * RenderViewModel turns those materials into renderInfos, and the renderer's pathResolver reads
 * from that list. Render work is posted to the engine's task queue: onResume restarts the render
 * and onPause clears it. An export result arrives in onActivityResult as resultPath, and that
 * value then decides how the save, share and back actions behave.
 */
package com.tellevo.videomake.activity.render

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.media.MediaPlayer
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Range
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import audio.AudioController
import app.base.BaseBindingActivity
import app.cache.CacheCleaner
import com.ralvarex.video.record.NewRecordActivity
import com.tellevo.videomake.database.entity.TemplateMaterials
import com.tellevo.videomake.models.RenderInfo
import com.tellevo.videomake.models.TemplateModel
import app.binding.PreviewBinding
import app.dialogs.DialogUtils
import video.template.RenderListener
import video.template.TemplateRenderer
import app.media.MediaSaver
import app.media.MediaShare
import render.RenderHelper
import app.render2.RenderViewModel
import tellevo.xqys.videomake.R
import app.ui.template.TemplateType
import java.io.File
import kotlin.math.abs

class PreviewActivity : BaseBindingActivity<PreviewBinding>() {

    private val viewModel: RenderViewModel by viewModels()
    /**
     * One renderer serves both the preview and export; its engine is the GLSurfaceView renderer
     * and also the task queue that render, clear and launch steps are posted to.
     */
    private val renderer = TemplateRenderer()

    private var mediaPlayer: MediaPlayer? = null
    private val volume = 1.0f
    /**
     * Empty until onActivityResult gets an export; while empty, back asks for confirmation and
     * save or share trigger a new export.
     */
    var resultPath = ""
    /**
     * Frame counts from the Intent, turned into thresholds at 25 frames per second inside the
     * render listener.
     */
    private var startFps = 0
    private var endFps = 0
    private var progress = 100
    private var progressRange = Range(0, 100)
    /**
     * Set when share is tapped before any export exists; onActivityResult then shares as soon as
     * the result arrives.
     */
    private var shareRequested = false
    private var audioPath = ""

    companion object {
        const val KEY_TEMPLATE = "key_template"
        const val KEY_TEMPLATE_MATERIAL = "key_template_material"
        const val KEY_START_FPS = "key_start_fps"
        const val KEY_END_FPS = "key_end_fps"
        const val KEY_AUDIO_PATH = "key_audio_path"
        /**
         * Static handoff of materials into this screen; read once in initFromIntent and cleared in
         * onDestroy.
         */
        var sharedMaterials: TemplateMaterials? = null
    }

    init {
        // The renderer calls this with an alias and gets a path found in viewModel.renderInfos, or
        // an empty string when none matches; it only runs later, so viewModel is not touched
        // during construction.
        renderer.pathResolver = { alias ->
            // 查找匹配 renderMapKey 的资源项
            viewModel.materials.value?.materials?.find {
                it.renderMapKey == alias
            }
            RenderViewModel.findRenderPath(viewModel.renderInfos, alias) ?: ""
        }
    }

    override fun createBinding(): PreviewBinding = PreviewBinding.inflate(layoutInflater)

    /** 启动录制/导出界面 */
    private fun launchRecord(infos: ArrayList<RenderInfo>, audioPath: String?) {
        // The running preview render is cancelled before the record screen is started with the
        // full info list, the template and the fixed volume.
        renderer.cancelRender()
        NewRecordActivity.start2(
            this,
            infos,
            renderer.getTemplate(),
            true,
            audioPath,
            volume,
            true
        )
        AnalyticsTracker.logClickGenerateTemplate()
    }

    /** 路径变化后在视图线程中请求刷新画面 */
    private fun onPlayerReady(path: String?) {
        // Posting to the view runs the refresh on the UI thread, and refreshIfResumed drops it
        // unless the page is resumed, so a storyPath change while paused does not start a render.
        binding.video.post { refreshIfResumed() }
    }

    /** 若页面处于 Resumed 状态，重新渲染画面 */
    private fun refreshIfResumed() {
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            restartRender()
        }
    }

    /** 进度变化时设置音量 */
    private fun applyProgress(value: Int?) {
        // Progress is a percent mapped to a 0–1 volume, e.g. 80 gives 0.8; the LiveData must hold
        // a non-null value here.
        AudioController.setVolume(value!! / 100f)
    }

    /** 初始化 OpenGL 渲染绑定 */
    private fun initRenderer() {
        configureGlSurface()
    }

    /** 配置 OpenGL 渲染视图 */
    private fun configureGlSurface() {
        // The GLES 2 context version has to be set before setRenderer, which attaches the
        // renderer's engine.
        binding.video.setEGLContextClientVersion(2)
        binding.video.setRenderer(renderer.getOrCreateEngine())
        binding.video.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    }

    /** 绑定视图点击事件 */
    private fun bindClickListeners() {
        binding.video.setOnClickListener {
            with(it) {
                // Each tap toggles the action group and ignores further taps for 500 ms; the other
                // buttons below use the same debounce.
                isClickable = false
                binding.groupAction.visibility =
                    if (binding.groupAction.visibility == View.VISIBLE)
                        View.GONE
                    else
                        View.VISIBLE
                postDelayed({ isClickable = true }, 500L)
            }
        }
        binding.tvSave.setOnClickListener {
            it.isClickable = false
            AnalyticsTracker.logNlSaveVideo()
            exportWithMaterials()
            it.postDelayed({
                it.isClickable = true
            }, 500)
        }
        binding.tvShare.setOnClickListener {
            it.isClickable = false
            // Without an export, the share is deferred: the flag is set and an export starts, and
            // onActivityResult shares once resultPath is filled.
            if (resultPath.isEmpty()) {
                shareRequested = true
                exportWithMaterials()
            } else {
                shareToApp()
            }
            it.postDelayed({
                it.isClickable = true
            }, 500)
        }
        binding.ivBack.setOnClickListener {
            it.isClickable = false
            AnalyticsTracker.logNlClickBack()
            onBackPressed()
            it.postDelayed({ it.isClickable = true }, 500L)
        }
    }

    /** 从 Intent 初始化数据、监听器及 ViewModel */
    private fun initFromIntent() {
        val intent = intent
        startFps = intent.getIntExtra(KEY_START_FPS, 0)
        endFps = intent.getIntExtra(KEY_END_FPS, 0)
        audioPath = intent.getStringExtra(KEY_AUDIO_PATH) ?: ""
        renderer.setRenderListener(object : RenderListener {
            private var audioStarted = false
            private var finished = false
            // Thresholds convert frames to milliseconds at 25 fps, e.g. startFps 75 gives 3000;
            // startFps and endFps are read above, before this object is built, so they hold the
            // Intent values.
            private val startThreshold = (startFps / 25f) * 1000
            private val endThreshold = (endFps / 25f) * 1000
            override fun onReady() {
                // Flags reset on every ready, so each loop of the preview starts the audio again.
                audioStarted = false
                finished = false
                runOnUiThread {
                    dismissAllDialogs()
                    binding.ivThumbnail.visibility = View.INVISIBLE
                }
            }

            override fun onProgress(percent: Float, current: Int, total: Int) {
                // When playback reaches the end (current within 1 of total), the preview is rendered
                // again from the start, so it loops.
                if (abs(total - current) < 1) {
                    runOnUiThread {
                        dismissAllDialogs()
                        restartRender()
                    }
                }
                // Audio starts once per render pass, on the first progress report past the start
                // threshold.
                if (startThreshold < current && !audioStarted) {
                    audioStarted = true
                    startAudioPlayback()
                }
                if (endThreshold < current && audioStarted && !finished) {
                    finished = true
                }
            }

            override fun onComplete(outPath: String) {
            }

            override fun onFinished() {
            }

            // On failure, dialogs close and a clear of the renderer is queued.
            override fun onFailed() {
                runOnUiThread {
                    dismissAllDialogs()
                    queueClearRenderer()
                }
            }

            override fun onFirstFrame() {
            }
        })
        // The cast yields null when the extra is missing or of another type; then no template is
        // applied and the ratio below falls back to 1.
        val model = intent.getSerializableExtra(KEY_TEMPLATE) as? TemplateModel
        renderer.setTemplate(model)
        viewModel.template.value = renderer.getTemplate()
        renderer.getTemplate()?.let { viewModel.applyTemplate(it) }
        // Only Face templates, compared by ordinal, log the preview event.
        if (renderer.getTemplate()?.type == TemplateType.Face.ordinal) {
            AnalyticsTracker.logShowPreview(
                renderer.getTemplate()?.pname_chs ?: "unknown"
            )
        }
        renderer.setPreviewEnabled(true)
        viewModel.materials.value = sharedMaterials
        // While this is null, restartRender does not render anything.
        viewModel.renderInfos = RenderViewModel.buildRenderInfos(viewModel.materials.value)
        // 根据模板比例调整视频视图尺寸
        val container = binding.topContainer
        // Runs once, just before the first draw, when the container has its measured size.
        // Example: a 1080x1920 template gives a ratio of 0.5625; in a 1080x1600 container (0.675)
        // the video fills the height and is 1600*0.5625 = 900 wide.
        OneShotPreDrawListener.add(container) {
            Log.e(
                "TAG",
                "${renderer.getTemplate()?.width} ${renderer.getTemplate()?.height} "
            )
            val ratio = (renderer.getTemplate()?.width?.toFloat()
                ?: 1f) / (renderer.getTemplate()?.height?.toFloat() ?: 1f)
            ConstraintSet().apply {
                clone(container)
                if (ratio > container.width.toFloat() / container.height) {
                    constrainWidth(R.id.video, ViewGroup.LayoutParams.MATCH_PARENT)
                    constrainHeight(R.id.video, (container.width / ratio).toInt())
                } else {
                    constrainHeight(R.id.video, ViewGroup.LayoutParams.MATCH_PARENT)
                    constrainWidth(R.id.video, (container.height * ratio).toInt())
                }
                applyTo(container)
            }
        }
        // A new storyPath triggers a refresh, and a new progress value sets the volume.
        viewModel.storyPath.observe(this) { onPlayerReady(it) }
        viewModel.progress.observe(this) { applyProgress(it) }
    }

    /** 重新执行渲染流程 */
    @Synchronized
    private fun restartRender() {
        // A running render is stopped first; then a loading dialog is shown, a clear is posted,
        // the engine is unpaused and a new render is posted after the clear. @Synchronized keeps
        // calls from onResume and from UI-thread runnables from interleaving.
        if (renderer.isRunning) {
            pauseRendering()
        }
        val infos = viewModel.renderInfos
        infos?.let { list ->
            showLoadingDialog()
            queueClearRenderer()
            renderer.getOrCreateEngine().paused = false
            renderer.getOrCreateEngine().postTask { renderPreview(list) }
        }
    }

    /** 构建并开始渲染 */
    private fun renderPreview(infos: List<RenderInfo>) {
        // Renders from offset 0 with storyPath as the audio path and progress/100 as the factor,
        // e.g. 50 gives 0.5, or 1 when there is no progress.
        renderer.startRender(
            infos,
            0, viewModel.storyPath.value.orEmpty(),
            viewModel.progress.value?.div(100f) ?: 1f
        )
    }

    /** 停止渲染并设为连续渲染模式 */
    private fun pauseRendering() {
        renderer.stop()
        binding.video.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    }

    /** 开始播放音频 */
    private fun startAudioPlayback() {
        try {
            // Any earlier player is released first, so each loop pass holds at most one player.
            releasePlayer()
        } catch (e: Exception) {
        }
        try {
            val player = MediaPlayer()
            mediaPlayer = player
            // prepare blocks until the file is ready; errors are swallowed, so a bad audioPath
            // just leaves the preview silent.
            player.setDataSource(audioPath)
            mediaPlayer?.prepare()
            mediaPlayer?.setOnBufferingUpdateListener(::onBufferingUpdate)
            mediaPlayer?.start()
        } catch (e: Exception) {
        }
    }

    private fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
    }

    /** 将结果文件保存到相册 */
    fun saveMediaToAlbum(filePath: String) {
        // Saving runs on the RxJava io scheduler, and its result is handled on the main thread.
        io.reactivex.rxjava3.core.Observable.create<Boolean> { emitter -> emitSharedUri(filePath, emitter) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { saved -> onSaveResult(saved) },
                { throwable -> onSaveError(throwable) },
                { onSaveComplete() }
            )
    }

    /** 在后台线程保存文件并发出结果 */
    private fun emitSharedUri(filePath: String, emitter: io.reactivex.rxjava3.core.ObservableEmitter<Boolean>) {
        val saved = MediaSaver.saveVideoToGallery(this, filePath)
        emitter.onNext(saved)
    }

    /** 根据保存结果给出提示 */
    private fun onSaveResult(saved: Boolean) {
        // On success a toast and an options dialog are shown; choosing index 5 opens the app
        // store.
        if (saved) {
            val message = getString(R.string.save_to_album_sucess)
            DialogUtils.showCenteredToast(message)
            DialogUtils.showOptionsDialog(
                this,
                { index: Int ->
                    // 选中第 5 项时打开应用市场
                    if (index == 5) {
                        DialogUtils.openAppStore(this@PreviewActivity)
                    }
                }
            )
        } else {
            val message = getString(R.string.save_to_album_failed)
            DialogUtils.showCenteredToast(message)
        }
    }

    /** 保存出错时提示保存失败 */
    private fun onSaveError(throwable: Throwable) {
        showSaveFailed()
    }

    /** 保存流程结束时的回调，不做处理 */
    private fun onSaveComplete() {
    }

    /**
     * 分享导出的视频
     */
    private fun shareToApp() {
        shareRequested = false
        AnalyticsTracker.logShareToMore()
        // Shares the exported file in resultPath and clears the pending-share flag first.
        MediaShare.shareVideo(this, "", File(resultPath), "more", "")
        AnalyticsTracker.logNlShareVideo()
    }

    /** 处理录制/导出结果并保存到相册 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful export returns its path in the "resultPath" extra; on API 33+
        // saveMediaToAlbum stores it, and on older versions RenderHelper does, before any pending
        // share.
        if (resultCode == RESULT_OK) {
            resultPath = data?.getStringExtra("resultPath").orEmpty()
            if (resultPath.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    saveMediaToAlbum(resultPath)
                } else {
                    RenderHelper.saveToGallery(this, resultPath)
                }
                if (shareRequested) {
                    shareToApp()
                }
            }
        }
    }

    /** 处理返回按钮：在未导出时弹窗确认退出 */
    override fun onBackPressed() {
        // Leaving before any export needs confirmation; the dialog's confirm action finishes the
        // page.
        if (resultPath.isEmpty()) {
            DialogUtils.showTwoActionDialog(
                this, getString(R.string.exit_now),
                getString(R.string.exit_render_activity_des),
                getString(R.string.cancel), getString(R.string.confirm),
                {
                    finish()
                }
            )
        } else {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base class flag redirectedToSplash is set, the page finishes without any setup.
        if (redirectedToSplash) {
            finish()
            return
        }
        // The Intent data, listener and template are set up before the GL view gets its renderer,
        // and click handlers come last.
        initFromIntent()
        initRenderer()
        bindClickListeners()
        AnalyticsTracker.logNlShowViewPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player, the audio controller and the static materials are released here, and the
        // cache is cleared.
        releasePlayer()
        AudioController.release()
        sharedMaterials = null
        CacheCleaner.clearCache()
    }

    override fun onPause() {
        super.onPause()
        dismissAllDialogs()
        // The render is cleared and audio paused; onResume starts a fresh render.
        queueClearRenderer()
        try {
            mediaPlayer?.pause()
        } catch (e: Exception) {
        }
    }

    /** 处理权限请求结果 */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        RenderHelper.onPermissionsResult(this, requestCode, grantResults)
    }

    /** 页面恢复时重新渲染 */
    override fun onResume() {
        super.onResume()
        restartRender()
    }

    /** 导出视频并跳转录制页 */
    private fun exportWithMaterials() {
        // An existing export is not redone; the user only sees the saved message.
        if (resultPath.isNotEmpty()) {
            val message = getString(R.string.save_to_album_sucess)
            DialogUtils.showCenteredToast(message)
            return
        }
        val infos = ArrayList<RenderInfo>().apply {
            // A copy of the info list is taken, so the record screen gets its own list rather than
            // the ViewModel's.
            addAll(viewModel.renderInfos!!.toTypedArray())
        }
        val audioPath = viewModel.storyPath.value
        // The preview is stopped, and the record screen is started from the engine's task queue.
        pauseRendering()
        renderer.getOrCreateEngine().postTask { launchRecord(infos, audioPath) }
    }

    /** 提示保存失败 */
    fun showSaveFailed() {
        val message = getString(R.string.save_to_album_failed)
        DialogUtils.showCenteredToast(message)
    }

    /** 清理渲染状态并重置渲染器 */
    private fun queueClearRenderer() {
        // The cancel is posted through the engine's task queue rather than called directly from
        // the caller's thread.
        renderer.getOrCreateEngine().postTask { clearRenderer() }
    }

    private fun clearRenderer() {
        renderer.cancelRender()
    }

    /** 释放音频播放器 */
    private fun releasePlayer() {
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
    }
}
