/*
 * Previews a video template in a GLSurfaceView driven by TemplateRenderer, lets the user replace
 * its materials and adjust its music, and hands the result to NewRecordActivity for export.
 * Materials arrive through a static companion field set by start, which initTemplate turns into
 * the view model's render infos. Results from the picker, crop, trim, text and music screens
 * mutate currentRender or the view model, then call restartRender, which queues a stop and a fresh
 * start on the GL thread. Music path, volume and trim range live in view-model LiveData that
 * drives both the preview renderer and AudioPreview. onCreate must run initTemplate before
 * initViews and setupTabs, because those read the render infos and flags it sets.
 */
package com.tellevo.videomake.activity.render

import app.render3.RenderAdapter
import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.media.MediaPlayer
import android.net.Uri
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Range
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import audio.AudioPreview
import app.base.BaseBindingActivity
import app.cache.CacheCleaner
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ralvarex.video.nativejni.VideoNative
import com.ralvarex.video.record.NewRecordActivity
import com.tellevo.videomake.activity.crop.CropImageActivity
import com.tellevo.videomake.activity.croptrimvideo.CropTrimVideoActivity
import com.tellevo.videomake.activity.inputext.InputTextActivity
import com.tellevo.videomake.activity.mediaselect.MediaSelectActivity
import com.tellevo.videomake.activity.selectmusic.SelectMusicActivity
import com.tellevo.videomake.customviews.MusicEditView
import com.tellevo.videomake.database.entity.TemplateMaterials
import com.tellevo.videomake.models.MusicFile
import com.tellevo.videomake.models.RenderInfo
import com.tellevo.videomake.models.RenderType
import com.tellevo.videomake.models.TemplateModel
import app.binding.ActivityRenderBinding
import ext.bounceIn
import ext.popIn
import ext.popOut
import app.dialogs.showToast
import helper.RenderHelper
import image.ImagePreProcessor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import media.MediaItem
import mediaselect.SelectMode
import app.prefs.AppPreferences
import app.prefs.isVip
import app.prefs.showReplaceGuide as replaceGuideShown
import app.prefs.showSaveGuide as saveGuideShown
import app.prefs.showKeyFrameGuide as speedGuideShown
import video.template.RenderListener
import video.template.TemplateRenderer
import tellevo.xqys.videomake.R
import app.storage.StoragePaths
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.listener.CustomTabEntity
import app.ui.template.TemplateType
import app.media.ImageSaver
import utils.MediaValidator
import util.TabItem
import app.media.TimeFormatter as TimeFormat
import app.render2.RenderViewModel
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.thread

class RenderActivity : BaseBindingActivity<ActivityRenderBinding>() {

    /**
     * Request codes and extra keys shared with the picker and editor screens, plus the static
     * handoff of materials that start uses instead of the Intent.
     */
    companion object {
        private const val requestCodeReplaceMedia: Int = 100012
        private const val requestCodeSingleMedia: Int = 100013
        private const val requestCodeMultiPic: Int = 100014
        private const val requestCodeSinglePic: Int = 100015
        private const val requestCodeAlbum: Int = 100010
        private const val requestCodeCropImage: Int = 100011
        private const val requestCodeInputText: Int = 100016
        /**
         * Key under which the media picker returns its ArrayList of MediaItem; getSelectedMediaKey
         * exposes it to that screen.
         */
        private const val EXTRA_SELECTED_MEDIA: String = "200001"
        private const val EXTRA_TEMPLATE: String = "key_template"
        private const val EXTRA_TEMPLATE_MATERIAL: String = "key_template_material"

        /** Materials handed over by [start], picked up when the activity is created. */
        private var cachedMaterials: TemplateMaterials? = null

        /**
         * The template travels as an Intent extra, but the materials are stored in the companion
         * field, so they must be set before the new activity's initTemplate reads them; a second
         * start before that overwrites them, and onDestroy clears them.
         */
        fun start(context: Context, template: TemplateModel, materials: TemplateMaterials) {
            val intent = Intent()
            intent.setClass(context, RenderActivity::class.java)
            intent.putExtra(getTemplateKey(), template)
            setMaterials(materials)
            context.startActivity(intent)
        }

        fun getSelectedMediaKey(): String = EXTRA_SELECTED_MEDIA

        fun getTemplateKey(): String = EXTRA_TEMPLATE

        fun getRequestCodeReplaceMedia(): Int = requestCodeReplaceMedia

        fun getRequestCodeMultiPic(): Int = requestCodeMultiPic

        fun getRequestCodeSinglePic(): Int = requestCodeSinglePic

        fun getRequestCodeAlbum(): Int = requestCodeAlbum

        fun getRequestCodeInputText(): Int = requestCodeInputText

        fun setMaterials(materials: TemplateMaterials?) {
            cachedMaterials = materials
        }

        /**
         * Gives code holding an activity reference a way to restart continuous GL drawing and hide
         * the large play control.
         */
        fun resumePreviewOf(activity: RenderActivity) = activity.resumePreview()
    }

    /**
     * playTimer and mediaPlayer belong only to the trim-panel audio preview started by
     * startMusicPlayback and torn down by releasePlayer.
     */
    private var playTimer: Timer? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True unless the template's not_shot equals the Slides ordinal; when false the picker opens
     * at once on create, and cancelling it finishes the activity.
     */
    private var showTabs: Boolean = false
    private var isFaceTemplate = false
    /**
     * The material entry being edited, set by adapter clicks and mutated by the crop, trim, text
     * and single-pick results before a re-render.
     */
    var currentRender: RenderInfo? = null
    /**
     * Becomes true in onMediaApplied; while false and the select count is above zero, pickMedia
     * and long-clicks open the multi-select picker for the whole set instead of editing one item.
     */
    private var isLoaded = false
    var isPicOnly = false
        private set

    val viewModel: RenderViewModel by viewModels()

    /** Template rendering coordinator */
    val renderManager: TemplateRenderer = TemplateRenderer().also { renderer ->
        renderer.setPathResolver { renderMapKey ->
            val materials = viewModel.materialsLiveData.value
            val material = materials?.materials?.firstOrNull {
                it.renderMapKey == renderMapKey
            }
            RenderViewModel.findMaterialPath(viewModel.getRenderInfos(), renderMapKey) ?: ""
        }
    }

    /**
     * Fixed volume passed to NewRecordActivity by startRecord, independent of the volume slider.
     */
    private val defaultVolume = 1.0f

    /**
     * These aliases forward to base-class dialog helpers and to this class's own actions, so
     * callers use one set of names.
     */
    private fun shouldFinishOnCreate() = redirectedToSplash
    private fun showLoading() = showLoadingDialog()
    private fun showLoadingWithPreview(uri: Uri) = showUploadDialog(uri)
    private fun hideLoading() = dismissAllDialogs()
    fun exportMusic() = startRecord()
    fun openMediaPicker() = pickSingleMedia()
    fun applyTemplate() = resetTemplate()

    /**
     * Created on first use; onCreate starts it via a posted runnable and onDestroy releases it.
     */
    val renderHelper: RenderHelper by lazy { RenderHelper(this) }

    /**
     * volume is a snapshot taken when the volume panel opens, and trimRange one taken when the
     * trim panel opens; neither follows later LiveData changes.
     */
    var volume: Int = 100
        private set
    var trimRange: Range<Int>? = Range(0, 100)
        private set

    /**
     * Dispatches child-screen results by request code; every branch that changes a material ends
     * by redrawing the list and restarting the render.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled replace or multi-pic pick finishes the screen only in the no-tabs mode,
        // where that picker was opened automatically from initTemplate as the first step; other
        // cancellations just return.
        if (resultCode != RESULT_OK) {
            if ((requestCode == requestCodeReplaceMedia || requestCode == requestCodeMultiPic) && !showTabs) {
                finish()
            }
            return
        }

        when (requestCode) {
            // The multi-select codes replace the whole material set through addRenderInfos, while
            // the single codes apply only the first picked item to currentRender. Either way the
            // work runs on the io scheduler; completion calls onMediaApplied, errors only hide the
            // loading dialog, and emitted items are ignored.
            requestCodeReplaceMedia, requestCodeMultiPic, requestCodeSingleMedia, requestCodeSinglePic -> {
                val selected = data?.getParcelableArrayListExtra<MediaItem>(EXTRA_SELECTED_MEDIA)

                if (selected != null) {
                    // When the view model reports it is rendering media, the loading dialog shows
                    // the first picked item as a preview; otherwise it shows a plain spinner.
                    if (viewModel.isRenderingMedia()) {
                        val uri = Uri.parse(selected.first().path)
                        showLoadingWithPreview(uri)
                    } else {
                        showLoading()
                    }

                    var observable: Observable<Any>? = null
                    if (requestCode != requestCodeSinglePic && requestCode != requestCodeSingleMedia) {
                        observable = viewModel.addRenderInfos(selected)
                    } else {
                        val info = currentRender
                        if (info != null) {
                            val item = selected.getOrNull(0)
                            if (item != null) {
                                observable = viewModel.renderMediaWith(item, info)
                            }
                        }
                        // A single pick with no current material has nothing to apply, so the
                        // observable stays null and the dialog is closed here.
                        if (currentRender == null) {
                            hideLoading()
                        }
                    }
                    observable?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe({ }, { hideLoading() }, { onMediaApplied() })
                }

                // A result without the media list still opened no dialog work, so any dialog is
                // dismissed.
                if (selected == null) {
                    hideLoading()
                }
            }

            // The cropped file's path becomes the material's story. The crop matrix and original
            // path are stored on the render info alongside it.
            CropImageActivity.requestCode -> {
                data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")?.let { resultUri ->
                    currentRender?.story = (resultUri.path ?: "")
                }
                // Pre-process mode 1 runs ImagePreProcessor on the cropped file and overwrites
                // that same file with the first value of its result, so the render reads the
                // processed image.
                if (currentRender?.preProcessMode == 1) {
                    val story = currentRender?.story ?: ""
                    val processed = ImagePreProcessor.process(BitmapFactory.decodeFile(story)).first
                    if (processed != null) {
                        ImageSaver.saveBitmap(processed as Bitmap, File(currentRender?.story ?: ""))
                    }
                }

                data?.getFloatArrayExtra(CropImageActivity.imageMatrixKey)?.let {
                    currentRender?.imageMatrix = it
                }
                data?.getStringExtra(CropImageActivity.originPathKey)?.let {
                    currentRender?.originStoryPath = it
                }
                restartRender()
                binding.rvMaterials.adapter?.notifyDataSetChanged()
            }

            // getIntExtra never returns null, so for any non-null data the audio value and start
            // millisecond are always written, falling back to 100 and 0 when the extras are
            // absent; the string and Rect extras are copied only when present.
            CropTrimVideoActivity.requestCode -> {
                data?.getParcelableExtra<Rect>(CropTrimVideoActivity.rectKey)
                    ?.let { currentRender?.videoCropRect = it }
                data?.getStringExtra(CropTrimVideoActivity.cutPathKey)?.let {
                    currentRender?.story = it
                }
                data?.getStringExtra(CropTrimVideoActivity.originPathKey)?.let {
                    currentRender?.originStoryPath = it
                }
                data?.getIntExtra(CropTrimVideoActivity.audioKey, 100)?.let {
                    currentRender?.audioValue = it
                }
                data?.getStringExtra(CropTrimVideoActivity.videoInfoKey)?.let {
                    currentRender?.videoInfo = it
                }
                data?.getIntExtra(CropTrimVideoActivity.startMsKey, 0)?.let {
                    currentRender?.originStarMs = it
                }
                restartRender()
                binding.rvMaterials.adapter?.notifyDataSetChanged()
            }

            // The picked file's extension is the text after its name's last dot, so "song.mp3"
            // yields a temp file named temp_<current millis>.mp3; a name without a dot uses the
            // whole name as the extension.
            10003 -> {
                val music = data?.getParcelableExtra<MusicFile>("musicPath")
                if (music != null) {
                    val name = music.name?.split(".")?.last()
                    val tmp = StoragePaths.getTempFilePath("temp_${System.currentTimeMillis()}.$name")
                    // Kept in a var because the background block swaps in the original path for
                    // audio extracted from a video; the temp file is created either way.
                    var sourcePath: String = tmp
                    FileUtils.createOrExistsFile(tmp)
                    showLoading()
                    // Runs on a new thread and emits either the validated path or an error, never
                    // onComplete; success goes to onMusicFileReady, failure to onMusicFileError,
                    // both on the main thread.
                    Observable.create<String> { emitter ->
                        // Picked music is copied next to the app's files unless it was extracted from a video
                        if (!music.isVideoExtract) {
                            StoragePaths.copyUriToFile(Uri.parse(music.path), sourcePath)
                        } else {
                            sourcePath = music.path
                        }
                        if (MediaValidator.isValid(sourcePath)) {
                            emitter.onNext(sourcePath)
                        } else {
                            emitter.onError(Exception("Error"))
                        }
                    }.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ path -> onMusicFileReady(music, path) },
                            { ex -> onMusicFileError(ex) },
                            { })
                }
            }

            // The story and font path are replaced only when text came back, but adjustment is
            // re-enabled and the render restarted in any case.
            requestCodeInputText -> {
                val text = data?.getStringExtra(InputTextActivity.contentKey)
                var fontPath: String? = null
                if (data != null) {
                    fontPath = data.getStringExtra(InputTextActivity.fontPathKey)
                }
                if (text != null) {
                    currentRender?.story = text
                    currentRender?.textFontPath = fontPath
                }
                binding.rvMaterials.adapter?.notifyDataSetChanged()
                viewModel.setAdjustEnabled(true)
                restartRender()
            }
        }
    }

    /**
     * Analytics fire only for Face-type templates, with "unknown" when the template has no name.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (renderManager.getTemplate()?.type == TemplateType.Face.ordinal) {
            val pname = renderManager.getTemplate()?.pname_chs ?: "unknown"
            AnalyticsTracker.logClickBackFromPreview(pname)
        }
    }

    /**
     * Order matters: initTemplate sets render infos, showTabs and isFaceTemplate, which initViews,
     * setupTabs and the guide check all read. renderHelper.start is posted so it runs after
     * onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldFinishOnCreate()) {
            finish()
            return
        }
        initTemplate()
        initViews()
        bindClickListeners()
        initData()
        binding.root.post { renderHelper.start() }
        setupTabs()
        if (showTabs && !isFaceTemplate) {
            showReplaceGuide()
        }
    }

    /**
     * Clearing the static materials here stops the companion field from holding them after the
     * screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPreview.release()
        renderHelper.release()
        releasePlayer()
        cachedMaterials = null
        CacheCleaner.clearCache()
    }

    /**
     * stopRender only queues the stop on the GL thread, so rendering may end slightly after
     * onPause returns.
     */
    override fun onPause() {
        super.onPause()
        hideLoading()
        stopRender()
    }

    /**
     * The VIP banner is visible only for a non-VIP user on a template whose vip value is above
     * zero; every other case leaves it INVISIBLE.
     */
    override fun onResume() {
        super.onResume()
        if (!AppPreferences.isVip) {
            val template = viewModel.templateLive.value
            if ((template?.vip ?: 0) > 0) {
                binding.llVipInfo.visibility = View.VISIBLE
                return
            }
        }
        binding.llVipInfo.visibility = View.INVISIBLE
    }

    override fun createBinding(): ActivityRenderBinding = ActivityRenderBinding.inflate(layoutInflater)

    /**
     * Installs the renderer callbacks before any render can start, then loads the template and
     * materials and configures the face-template UI.
     */
    fun initTemplate() {
        renderManager.setListener(object : RenderListener {
            // glReadPixels reads from the GL context current on the calling thread, so this relies
            // on the callback running on the renderer's thread. The buffer holds 4 bytes per RGBA
            // pixel, e.g. 1080 by 1920 gives 8,294,400 bytes. Rows come back bottom-to-top because
            // GL's origin is the lower-left corner; the bitmap goes to FlipPreviewAction on a new
            // thread.
            override fun onFirstFrame() {
                val width = binding.video.width
                val height = binding.video.height
                val buffer = ByteBuffer.allocateDirect(width * height * 4)
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                buffer.rewind()
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                buffer.rewind()
                bitmap.copyPixelsFromBuffer(buffer)
                thread(block = FlipPreviewAction(width, height, bitmap, this@RenderActivity))
            }

            // Renderer callbacks may arrive off the main thread, so each one that touches views
            // hops over with runOnUiThread.
            override fun onFinished() {
                runOnUiThread {
                    hideLoading()
                    binding.renderProgress.setProgress(0.0f)
                    binding.ivVideoControlLarger.visibility = View.VISIBLE
                    binding.ivReplay.visibility = View.VISIBLE
                }
            }

            override fun onComplete(outPath: String) {}

            override fun onReady() {
                runOnUiThread {
                    hideLoading()
                    binding.ivReplay.visibility = View.INVISIBLE
                }
            }

            override fun onProgress(renderProgress: Float, renderFrame: Int, totalFrame: Int) {
                runOnUiThread { binding.renderProgress.setProgress(renderProgress) }
            }

            // A failed render dismisses the loading dialog and queues a stop on the GL thread.
            override fun onFailed() {
                runOnUiThread {
                    hideLoading()
                    stopRender()
                }
            }
        })

        // The as? cast yields null for a missing or mistyped extra, which is why every later
        // getTemplate use is null-safe.
        val template = intent.getSerializableExtra(EXTRA_TEMPLATE)
        renderManager.setTemplate(template as? TemplateModel)
        viewModel.templateLive.value = renderManager.getTemplate()
        renderManager.getTemplate()?.let { viewModel.applyTemplate(it) }
        // Layout mode comes from not_shot, while analytics below key off type.
        showTabs = renderManager.getTemplate()?.not_shot != TemplateType.Slides.ordinal
        isFaceTemplate = renderManager.getTemplate()?.not_shot == TemplateType.Face.ordinal || renderManager.getTemplate()?.not_shot == TemplateType.FacePic.ordinal
        if (renderManager.getTemplate()?.type == TemplateType.Face.ordinal) {
            val pname = renderManager.getTemplate()?.pname_chs ?: "unknown"
            AnalyticsTracker.logShowVideoTemplate(pname)
        }
        // Face templates start at step "1/2" with only the replace button; onMediaApplied switches
        // them to "2/2" and shows the confirm button.
        if (isFaceTemplate) {
            binding.ivArrow.visibility = View.INVISIBLE
            binding.btnReplaceMaterial.visibility = View.VISIBLE
            binding.tvSpeed.visibility = View.INVISIBLE
            binding.tvKeyFrame.text = "1/2"
            binding.tvConfirm.visibility = View.INVISIBLE
        } else {
            binding.btnReplaceMaterial.visibility = View.INVISIBLE
        }
        renderManager.setPreviewEnabled(true)

        viewModel.materialsLiveData.value = cachedMaterials
        viewModel.setRenderInfos(RenderViewModel.buildRenderInfos(viewModel.materialsLiveData.value))
        // Singular string only for exactly one material; zero and larger counts use the plural
        // form.
        binding.btnReplaceMaterial.text = if (viewModel.getRenderCount() == 1) {
            getString(R.string.replace_material, viewModel.getRenderCount())
        } else {
            getString(R.string.replace_materials, viewModel.getRenderCount())
        }
        isPicOnly = viewModel.isPicOnly
        // Without tabs the multi-select picker opens at once. Otherwise the speed button is hidden
        // when the first render info has no default speed models, and the speed guide is shown
        // once, with its flag persisted immediately.
        if (!showTabs) {
            pickMedia()
        } else {
            val renderInfo = viewModel.getRenderInfo()
            if (renderInfo != null) {
                if (renderInfo.defaultAdjustSpeedModel.size == 0) {
                    binding.tvSpeedGuide.post { binding.tvSpeed.visibility = View.INVISIBLE }
                } else {
                    if (!AppPreferences.speedGuideShown && !isFaceTemplate) {
                        binding.tvSpeedGuide.post {
                            binding.ivSpeedGuideArrow.visibility = View.VISIBLE
                            binding.tvSpeedGuide.visibility = View.VISIBLE
                        }
                        AppPreferences.speedGuideShown = true
                    }
                }
            }
        }
        val layout = binding.topContainer
        // The GL surface is fitted into the top container, with the template's aspect ratio, once
        // that container has been measured.
        layout.doOnPreDraw { RatioLayoutRunnable(it, this).run() }

        // A new music path restarts the preview only while the activity is RESUMED; the check runs
        // inside a post on the video view, so it reflects the state when the post executes.
        viewModel.musicPathLive.observe(this) {
            binding.video.post {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    restartRender()
                }
            }
        }
        viewModel.volumeLive.observe(this) { volume ->
            AudioPreview.setVolume(volume / 100.0f)
        }
    }

    fun initViews() {
        initRender()
        setupRecyclerView()
        setupMusicTrim()
        setupVolumeControls()
    }

    fun initData() {}

    fun initRender() {
        binding.ivVideoControlLarger.visibility = View.VISIBLE
        // GLSurfaceView requires the client version to be set before setRenderer; continuous mode
        // keeps frames drawing without explicit requests.
        binding.video.setEGLContextClientVersion(2)
        binding.video.setRenderer(renderManager.glRenderer)
        binding.video.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    }

    /**
     * With tabs enabled the tab strip stays hidden and the edit bar shows unless it is a face
     * template; without tabs the strip switches between position 0, materials, and position 1,
     * music, which also hides the tooltip.
     */
    fun setupTabs() {
        if (showTabs) {
            binding.tabLayout.visibility = View.INVISIBLE
            if (!isFaceTemplate) {
                binding.layoutEditBar.visibility = View.VISIBLE
            } else {
                binding.layoutEditBar.visibility = View.INVISIBLE
            }
            // The empty hint is posted so it checks the material count after the current layout
            // work.
            binding.tvEmptyMaterials.post {
                if (viewModel.getRenderCount() == 0) {
                    binding.tvEmptyMaterials.visibility = View.VISIBLE
                } else {
                    binding.tvEmptyMaterials.visibility = View.INVISIBLE
                }
            }
        } else {
            binding.tabLayout.visibility = View.VISIBLE
            binding.layoutEditBar.visibility = View.INVISIBLE
        }
        binding.tabLayout.setTabData(
            arrayListOf<CustomTabEntity>(
                TabItem(getString(R.string.materials), 0, 0),
                TabItem(getString(R.string.music), 0, 0)
            )
        )
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    binding.rvMaterials.visibility = View.VISIBLE
                    binding.llMusic.visibility = View.INVISIBLE
                } else {
                    binding.rvMaterials.visibility = View.INVISIBLE
                    binding.llMusic.visibility = View.VISIBLE
                    hideTooltip()
                }
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    /**
     * visibleRange starts as the template duration twice; onMusicFileReady later sets the music
     * length as the second value. The observer clamps a shorter second value, so (15000, 8000) is
     * shown as (15000, 15000).
     */
    fun setupMusicTrim() {
        viewModel.visibleRange.value = Pair(renderManager.getDuration(), renderManager.getDuration())
        viewModel.visibleRange.observe(this) { range ->
            if (range.second < range.first) {
                binding.musicTrim.musicTrimView.setVisibleRange(range.first, range.first)
            } else {
                binding.musicTrim.musicTrimView.setVisibleRange(range.first, range.second)
            }
        }
        // Each new trim window moves AudioPreview's start and end and seeks to the start.
        viewModel.trimRangeLive.observe(this) { range ->
            AudioPreview.startMs = range.lower
            AudioPreview.endMs = range.upper
            AudioPreview.seekTo(range.lower)
        }
        binding.musicTrim.cancel.setOnClickListener(RenderPrimaryClickListener(binding.musicTrim.cancel, 500L, this))
        binding.musicTrim.done.setOnClickListener(RenderSecondaryClickListener(binding.musicTrim.done, 500L, this))
        binding.musicTrim.root.setOnClickListener(RenderTertiaryClickListener(binding.musicTrim.root, 500L, this))

        binding.musicTrim.musicTrimView.setOnMusicEditListener(object : MusicEditView.OnMusicEditListener {
            override fun onDragStart() {
                val start = viewModel.visibleRange.value?.first ?: 0
                // Dragging warns when the visible start is not below the end, meaning the music is
                // no longer than the template.
                if (start >= (viewModel.visibleRange.value?.second ?: 0)) {
                    showToast(getString(R.string.music_short_tip))
                }
            }

            override fun onDragEnd() {
                startMusicPlayback()
            }

            override fun onScrolled(start: Int, end: Int) {
                // Only windows with end greater than start are accepted, and start is clamped to
                // zero, so (-200, 9800) becomes Range(0, 9800).
                if (end > start) {
                    viewModel.trimRangeLive.value = Range(Math.max(0, start), end)
                }
            }
        })
    }

    /**
     * Replaces any earlier player, prepares synchronously on the calling thread, and starts at the
     * trim start with the stored percentage volume. All errors are swallowed, so a bad path simply
     * produces no playback.
     */
    fun startMusicPlayback() {
        try {
            releasePlayer()
        } catch (e: Exception) {
        }
        try {
            mediaPlayer = MediaPlayer()
            val start = viewModel.trimRangeLive.value?.lower ?: 0
            val end = viewModel.trimRangeLive.value?.upper ?: 0
            // MediaPlayer takes a volume between 0 and 1, the stored value is a percentage
            val playVolume = viewModel.volumeLive.value?.let { it / 100.0f } ?: 1.0f
            mediaPlayer?.setDataSource(viewModel.musicPathLive.value)
            mediaPlayer?.prepare()
            mediaPlayer?.seekTo(start)
            mediaPlayer?.setVolume(playVolume, playVolume)
            playTimer = Timer()
            // Polls every 50 ms on the UI thread. start and end are captured once, so later trim
            // changes need another call. With start 2000, end 12000 and position 7000 the
            // indicator sits at 0.5; with no trim range both are 0, so neither the loop nor the
            // indicator runs.
            playTimer?.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        try {
                            val position = mediaPlayer?.currentPosition ?: 0
                            // Loop back to the trim start once the trim end is reached
                            if (end > 0 && start >= 0 && position >= end) {
                                mediaPlayer?.seekTo(start)
                            }
                            val length = end - start
                            if (length != 0) {
                                binding.musicTrim.musicTrimView.setCurrentPosition((position - start).toFloat() / length)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }, 0L, 50L)
            mediaPlayer?.setOnBufferingUpdateListener { _, _ -> }
            mediaPlayer?.start()
        } catch (e: Exception) {
        }
    }

    fun pausePreview() {
        renderManager.pause()
        // Dirty-only mode stops continuous redraws while paused; resumePreview switches back.
        binding.video.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        binding.ivVideoControlLarger.visibility = View.VISIBLE
    }

    fun resumePreview() {
        renderManager.resume()
        binding.video.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        binding.ivVideoControlLarger.visibility = View.INVISIBLE
    }

    /**
     * Synchronized on the activity. A paused renderer is resumed first, then a stop and a start
     * are both sent through runOnGlThread, stop first. The start begins at frame 0 with the
     * current music path, or an empty string, and volume as a fraction, e.g. 80 becomes 0.8.
     */
    @Synchronized
    fun restartRender() {
        if (renderManager.isPaused()) {
            resumePreview()
        }
        val infos = viewModel.getRenderInfos()
        if (infos != null) {
            showLoading()
            stopRender()
            renderManager.glRenderer.isPrepared = false
            renderManager.glRenderer.runOnGlThread {
                runOnUiThread { binding.ivVideoControlLarger.visibility = View.INVISIBLE }
                renderManager.startRender(
                    infos, 0, viewModel.musicPathLive.value ?: "",
                    (viewModel.volumeLive.value ?: 100) / 100.0f
                )
            }
        }
    }

    /**
     * Queues the stop on the GL thread and shows the large play control once it has run.
     */
    fun stopRender() {
        renderManager.glRenderer.runOnGlThread {
            renderManager.stop()
            runOnUiThread { binding.ivVideoControlLarger.visibility = View.VISIBLE }
        }
    }

    fun setupVolumeControls() {
        binding.musicVolume.volumeCancel.setOnClickListener(RenderPresetClickListener(binding.musicVolume.volumeCancel, 500L, this))
        binding.musicVolume.bgView.setOnClickListener(RenderPresetRetryClickListener(binding.musicVolume.bgView, 500L, this))
        binding.musicVolume.volumeDone.setOnClickListener(ThrottledClickListener(binding.musicVolume.volumeDone, 500L, this))

        // Only user drags write volumeLive, so setting progress programmatically in
        // showVolumePanel does not change the volume.
        binding.musicVolume.musicVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    viewModel.volumeLive.value = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * RECORD_VIDEO entries are left out of the list, so adapter positions need not match
     * render-info indices. A tap selects the item and shows the size tooltip for 3 seconds;
     * removing the pending hide first makes repeated taps restart that timer.
     */
    fun setupRecyclerView() {
        val renderAdapter = RenderAdapter()
        renderAdapter.setItems(viewModel.getRenderInfos().filter {
            it.type != RenderType.RECORD_VIDEO.value
        }.toMutableList())
        val hideTooltipTask = Runnable { hideTooltip() }
        renderAdapter.setItemClickListener { position ->
            binding.cslGuideReplaceText.visibility = View.GONE
            currentRender = renderAdapter.getItems()?.getOrNull(position)
            showSizeTooltip(position)

            binding.rvMaterials.removeCallbacks(hideTooltipTask)
            binding.rvMaterials.postDelayed(hideTooltipTask, 3000L)
            if (renderManager.getTemplate()?.type == TemplateType.Face.ordinal) {
                val typeName = getCurrentTypeName()
                val pname = renderManager.getTemplate()?.pname_chs ?: "unknown"
                AnalyticsTracker.logClickReplaceMaterial(pname, typeName)
            }
        }
        renderAdapter.setItemLongClickListener { item, pos ->
            if (renderManager.getTemplate()?.type == TemplateType.Face.ordinal) {
                val typeName = getCurrentTypeName()
                val pname = renderManager.getTemplate()?.pname_chs ?: "unknown"
                AnalyticsTracker.logClickReplaceMaterial(pname, typeName)
            }
            binding.cslGuideReplaceText.visibility = View.GONE
            currentRender = item
            val size = viewModel.getSelectCount()
            // Before the first media load, a long-click on any non-text item opens the
            // multi-select picker for all slots instead of editing the one item.
            if (!isLoaded && size > 0 && currentRender?.type != RenderType.TEXT.value) {
                val requestCode =
                    if (isPicOnly) getRequestCodeMultiPic() else getRequestCodeReplaceMedia()
                val mode = if (isPicOnly) SelectMode.MULTI_PIC else SelectMode.MULTI_MEDIA
                MediaSelectActivity.start(this, mode, size, requestCode)
                return@setItemLongClickListener
            }
            val targetView = binding.rvMaterials.findViewHolderForLayoutPosition(pos)?.itemView
            val itemRect = Rect()
            targetView?.getGlobalVisibleRect(itemRect)
            val screenWidth = ScreenUtils.getScreenWidth()
            // Scrolls the item to the screen centre: an item centred at x 900 on a 1080-wide
            // screen scrolls by 360.
            val scrollDx = itemRect.centerX() - screenWidth / 2
            binding.rvMaterials.smoothScrollBy(scrollDx, 0)

            // Text items open the editor with their limits, current text, placeholder, and the
            // font id parsed from the stored font path.
            if (currentRender?.type == RenderType.TEXT.value) {
                val fontId = parseFontIdOf(currentRender?.textFontPath)
                InputTextActivity.startEditor(
                    this, item.maxSize, item.maxLine, item.story ?: "", item.chinesePlaceholder ?: "",
                    fontId, null, currentRender?.textFontPath
                )
            }
        }
        binding.rvMaterials.adapter = renderAdapter
    }

    fun bindMusicTabListeners() {
        binding.llAdjust1.setOnClickListener(SecondActionClickListener(binding.llAdjust1, 500L, this))
        binding.llReplace1.setOnClickListener(ToolbarActionClickListener(binding.llReplace1, 500L, this))
        binding.llVolume1.setOnClickListener(ThirdActionClickListener(binding.llVolume1, 500L, this))
    }

    fun bindClickListeners() {
        binding.llVipInfo.setOnClickListener(PurchaseClickListener(binding.llVipInfo, 500L, this))
        binding.ivVideoControlLarger.setOnClickListener(EditClickListener(binding.ivVideoControlLarger, 500L, this))
        binding.video.setOnClickListener(CropToggleClickListener(binding.video, 500L, this))
        bindMusicTabListeners()
        // Returning false lets the list keep handling the touch, so scrolling still works while
        // the tooltip hides.
        binding.rvMaterials.setOnTouchListener { _, _ ->
            hideTooltip()
            false
        }
        binding.tvConfirm.setOnClickListener(ApplyMaterialClickListener(binding.tvConfirm, 500L, this))
        binding.ivBack.setOnClickListener(BackPressClickListener(binding.ivBack, 500L, this))
        binding.tvReplace.setOnClickListener(ResetClickListener(binding.tvReplace, 500L, this))
        binding.tvTrim.setOnClickListener(CropClickListener(binding.tvTrim, 500L, this))
        binding.tvVolume.setOnClickListener(ThirdActionClickListener(binding.tvVolume, 500L, this))
        binding.tvReset.setOnClickListener(ResetMusicClickListener(binding.tvReset, 500L, this))
        binding.btnReplaceMaterial.setOnClickListener(ExportClickListener(binding.btnReplaceMaterial, 500L, this))
    }

    /**
     * Picks one item for the current material, image-only when the template accepts pictures only.
     */
    fun pickSingleMedia() {
        if (isPicOnly) {
            MediaSelectActivity.start(this, SelectMode.SINGLE_PIC, 1, requestCodeSinglePic)
        } else {
            MediaSelectActivity.start(this, SelectMode.SINGLE_MEDIA, 1, requestCodeSingleMedia)
        }
    }

    /**
     * Finds "font_<digits>.ttf" anywhere in the file name, so "/fonts/font_12.ttf" gives 12 and
     * "myfont_3.ttf" gives 3. Other names give null, and digits too large for Int throw inside the
     * try, which also yields null.
     */
    private fun parseFontIdOf(fontPath: String?): Int? {
        if (fontPath.isNullOrEmpty()) {
            return null
        }
        var fontId: Int? = null
        try {
            val fileName = File(fontPath).name
            val match = Regex("font_(\\d+)\\.ttf").find(fileName)
            val value = match?.groupValues?.get(1)
            if (value != null) {
                fontId = value.toInt()
            }
        } catch (e: Exception) {
        }
        return fontId
    }

    /**
     * Copies the render infos, then cuts the music to the trim window unless the path ends with
     * "output_mp3.mp3". Millisecond bounds become whole seconds, so 5000..20000 gives start 5 and
     * duration 15, and 5999 truncates to 5. The cut runs synchronously on the calling thread.
     */
    private fun startRecord() {
        val infos = ArrayList<RenderInfo>()
        infos.addAll(viewModel.getRenderInfos())
        var musicPath = viewModel.musicPathLive.value
        val range = viewModel.trimRangeLive.value
        if (range != null) {
            val value = viewModel.musicPathLive.value
            if (value != null && !value.endsWith("output_mp3.mp3")) {
                val start = TimeFormat.toTimeString(range.lower.toLong() / 1000L)
                val duration = TimeFormat.toTimeString((range.upper - range.lower) / 1000L)
                val trimPath = StoragePaths.cachePath + File.separator + "trimAudio.aac"
                // The file is created then deleted so no older output survives; if the cut leaves
                // nothing, the untrimmed path is used.
                FileUtils.createOrExistsFile(trimPath)
                FileUtils.delete(trimPath)
                VideoNative.cutMp3(viewModel.musicPathLive.value, trimPath, "", start, duration)
                val size = File(trimPath).length()
                if (size > 0L) {
                    musicPath = trimPath
                }
            }
        }
        resumePreview()
        // The renderer stops on its own thread before the recording screen launches with the same
        // infos, template and chosen music.
        renderManager.glRenderer.runOnGlThread {
            renderManager.stop()
            NewRecordActivity.start(this, infos, renderManager.getTemplate(), true, musicPath, defaultVolume, false)
            AnalyticsTracker.logClickGenerateTemplate()
        }
    }

    fun resetTemplate() {
        val template = renderManager.getTemplate()
        if (template != null) {
            viewModel.applyTemplate(template)
        }
    }

    fun pickMedia() {
        val size = viewModel.getSelectCount()
        if (!isLoaded && size > 0) {
            val requestCode = if (isPicOnly) requestCodeMultiPic else requestCodeReplaceMedia
            val mode = if (isPicOnly) SelectMode.MULTI_PIC else SelectMode.MULTI_MEDIA
            MediaSelectActivity.start(this, mode, size, requestCode)
        }
    }

    /**
     * Maps the current material's type to the label sent with replace-material analytics.
     */
    fun getCurrentTypeName(): String {
        return when (currentRender?.type) {
            RenderType.TEXT.value -> "Word"
            RenderType.IMAGE.value -> "Picture"
            RenderType.VIDEO_OR_IMAGE.value -> "Video"
            else -> "Unknown"
        }
    }

    fun setNavigationVisible(visible: Boolean) {
        binding.ivBack.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvConfirm.visibility = if (!visible) View.GONE else View.VISIBLE
    }

    /**
     * Items clipped at the list's left or right edge have their rect rebuilt from the full item
     * width. The tooltip is centred on the item but kept on screen: with screen width 1080,
     * tooltip width 300 and centre 1000, the offset is 850, so it is pinned at 780 and the list
     * scrolls by 70. A negative offset pins it at 0 and scrolls by that amount.
     */
    private fun showSizeTooltip(pos: Int) {
        binding.cslTooltipSize1.popIn()
        val targetView = binding.rvMaterials.findViewHolderForLayoutPosition(pos)?.itemView
        val itemRect = Rect()
        targetView?.getGlobalVisibleRect(itemRect)
        if (itemRect.left == 0) {
            itemRect.left = itemRect.right - (targetView?.width ?: 0)
        } else if (itemRect.right == binding.rvMaterials.width) {
            itemRect.right = itemRect.left + (targetView?.width ?: 0)
        }
        val offsetX = itemRect.centerX() - binding.cslTooltipSize1.width / 2
        if (offsetX < 0) {
            binding.cslTooltipSize1.translationX = 0f
            binding.rvMaterials.scrollBy(offsetX, 0)
        } else {
            if (offsetX > ScreenUtils.getScreenWidth() - binding.cslTooltipSize1.width) {
                binding.cslTooltipSize1.translationX = (ScreenUtils.getScreenWidth() - binding.cslTooltipSize1.width).toFloat()
                binding.rvMaterials.scrollBy(offsetX - (ScreenUtils.getScreenWidth() - binding.cslTooltipSize1.width), 0)
            } else {
                binding.cslTooltipSize1.translationX = offsetX.toFloat()
            }
        }
    }

    // ==================== Panel Animations ====================

    fun showTrimPanel() {
        // Pauses the preview and snapshots the trim range, then slides the panel up from one
        // panel-height below its resting place.
        pausePreview()
        trimRange = viewModel.trimRangeLive.value
        binding.musicTrim.root.visibility = View.VISIBLE
        binding.musicTrim.trimPanel.translationY = binding.musicTrim.trimPanel.height.toFloat()
        binding.musicTrim.trimPanel.animate().translationY(0f)
        binding.musicTrim.musicTrimView.setCurrentPosition(0f)
        setNavigationVisible(false)
    }

    /**
     * Snapshots the volume, defaulting to 100, and shows it on the slider while the panel slides
     * up.
     */
    fun showVolumePanel() {
        volume = viewModel.volumeLive.value ?: 100
        binding.musicVolume.root.visibility = View.VISIBLE
        binding.musicVolume.volumePanel.translationY = binding.musicVolume.volumePanel.height.toFloat()
        binding.musicVolume.volumePanel.animate().translationY(0f)
        binding.musicVolume.musicVolume.progress = volume
        setNavigationVisible(false)
    }

    /**
     * A pre-processing template takes priority; otherwise a template starting with text shows the
     * guide with a changed title. Either way the shown flag is persisted.
     */
    fun showReplaceGuide() {
        if (viewModel.hasPreProcess()) {
            binding.cslGuideReplaceText.visibility = View.VISIBLE
            binding.cslGuideReplaceText.bounceIn()
            AppPreferences.replaceGuideShown = true
        } else if (viewModel.startsWithText()) {
            binding.tvTitleReplaceMaterial.text = getString(R.string.click_to_change_media)
            binding.cslGuideReplaceText.visibility = View.VISIBLE
            binding.cslGuideReplaceText.bounceIn()
            AppPreferences.replaceGuideShown = true
        }
    }

    /**
     * The timer is cancelled before the player is released, so no new ticks are scheduled against
     * it; any error during teardown is ignored.
     */
    fun releasePlayer() {
        try {
            playTimer?.cancel()
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
    }

    /**
     * The panel becomes invisible only after the slide-out animation ends; navigation returns and
     * the audio preview stops at once.
     */
    fun hideTrimPanel() {
        binding.musicTrim.trimPanel.animate().translationY(binding.musicTrim.trimPanel.height.toFloat()).withEndAction {
            binding.musicTrim.root.visibility = View.INVISIBLE
        }
        setNavigationVisible(true)
        releasePlayer()
    }

    fun hideVolumePanel() {
        binding.musicVolume.volumePanel.animate().translationY(binding.musicVolume.volumePanel.height.toFloat()).withEndAction {
            binding.musicVolume.root.visibility = View.INVISIBLE
        }
        setNavigationVisible(true)
    }

    /**
     * Once the pop-out finishes, the tooltip and the list are returned to zero translation.
     */
    fun hideTooltip() {
        binding.cslTooltipSize1.popOut {
            binding.cslTooltipSize1.translationX = 0.0f
            binding.rvMaterials.translationX = 0.0f
        }
    }

    // ==================== Data & Actions ====================

    private fun onMediaApplied() {
        isLoaded = true
        binding.rvMaterials.adapter?.notifyDataSetChanged()
        restartRender()
        hideLoading()
        if (isFaceTemplate) {
            binding.ivArrow.visibility = View.VISIBLE
            binding.btnReplaceMaterial.visibility = View.INVISIBLE
            binding.layoutFaceActions.visibility = View.VISIBLE
            showReplaceGuide()
            if (!AppPreferences.saveGuideShown) {
                binding.tvConfirm.postDelayed({ showSaveGuide() }, 2000L)
            }
            binding.tvKeyFrame.text = "2/2"
            binding.tvConfirm.visibility = View.VISIBLE
        }
    }

    private fun showSaveGuide() {
        binding.cslSaveGuide.visibility = View.VISIBLE
        binding.cslSaveGuide.bounceIn()
        AppPreferences.saveGuideShown = true
    }

    /**
     * Setting musicPathLive triggers the observer in initTemplate, which restarts the render. The
     * second visible-range value is the music duration times 1000, e.g. 30 gives 30000, and 1000
     * when the duration is null.
     */
    fun onMusicFileReady(musicFile: MusicFile, path: String?) {
        hideLoading()
        viewModel.musicPathLive.value = path
        viewModel.visibleRange.value = Pair(renderManager.getDuration(), (musicFile.duration ?: 1) * 1000)
        AudioPreview.play(path, -1, -1)
    }

    /**
     * Any copy or validation failure shows the invalid-file toast.
     */
    fun onMusicFileError(error: Throwable) {
        showToast(getString(R.string.invalidate_file))
        hideLoading()
    }

    fun openMusicSelect() {
        SelectMusicActivity.launch(this)
    }
}
