/*
 * Lets the user pick a fixed-length time window and a crop frame over a video preview, then cuts
 * that window into a new file and returns it to the calling activity. Callers launch it through
 * start with the companion keys. onCreate reads them, then builds the player, the preview layout,
 * the thumbnail strip and the button handlers in that order; loadVideo repeats the same chain when
 * the user swaps in another file. The MediaPlayer draws on the TextureView and is looped between
 * startPosition and endPosition by the frame callback, and scrolling the strip moves both bounds.
 * Confirm maps the on-screen frame to video pixels, runs VideoTrimmer and finishes with RESULT_OK.
 */
package com.tellevo.videomake.activity.croptrimvideo

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ThumbnailAdapter
import app.base.BaseBindingActivity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.tellevo.videomake.activity.mediaselect.MediaSelectActivity
import com.tellevo.videomake.activity.render.RenderActivity
import app.binding.ActivityCropTrimVideoBinding
import app.dialogs.DialogUtils
import media.TrimCallback
import media.VideoProbe
import media.VideoTrimmer
import mediaselect.SelectMode
import media.MediaItem
import tellevo.xqys.videomake.R
import app.storage.StoragePaths
import io.reactivex.rxjava3.disposables.Disposable
import app.template2.TemplateManager
import java.io.File
import java.io.IOException

class CropTrimVideoActivity : BaseBindingActivity<ActivityCropTrimVideoBinding>() {

    /**
     * Extra keys shared by the launch intent built in start and the result intent built in
     * trimAndReturn. originPath, rect, audio and start_ms appear in both directions, ratio and
     * duration only on launch, and cutPath and video_info only in the result.
     */
    companion object {
         private val EXTRA_ORIGIN_PATH = "originPath"

        fun getOriginPathKey() :String{
            return EXTRA_ORIGIN_PATH
        }

         private val EXTRA_RATIO = "ratio"

        fun getRatioKey() :String{
            return EXTRA_RATIO
        }

         private val EXTRA_DURATION = "duration"

        fun getDurationKey() :String{
            return EXTRA_DURATION
        }

         private val EXTRA_START_MS = "start_ms"

        fun getStartMsKey() :String{
            return EXTRA_START_MS
        }

         private val EXTRA_RECT = "rect"

        fun getRectKey() :String{
            return EXTRA_RECT
        }

         private val EXTRA_AUDIO = "audio"

        fun getAudioKey() :String{
            return EXTRA_AUDIO
        }

         private val EXTRA_VIDEO_INFO = "video_info"

        fun getVideoInfoKey() :String{
            return EXTRA_VIDEO_INFO
        }

         private val EXTRA_CUT_PATH = "cutPath"

        fun getCutPathKey() :String{
            return EXTRA_CUT_PATH
        }

         /**
          * Request code under which start launches this activity, so the caller can recognise the
          * returned result.
          */
         private val REQUEST_CODE_TRIM = 10002

        fun getRequestCode() :Int{
            return REQUEST_CODE_TRIM
        }

         /**
          * Request code for the media picker opened by the replace button. onActivityResult does
          * not compare it, so any RESULT_OK carrying a media list is treated as a new pick.
          */
         private val REQUEST_CODE_SELECT_VIDEO = 10003

        /* The property forms in which callers read the request code and the result keys. */
        @get:JvmName("requestCodeValue") val requestCode get() = REQUEST_CODE_TRIM
        /**
         * Each getter gets its own JVM name because the default one, such as getRectKey, would
         * clash with the function of the same name above.
         */
        @get:JvmName("rectKeyValue") val rectKey get() = EXTRA_RECT
        @get:JvmName("cutPathKeyValue") val cutPathKey get() = EXTRA_CUT_PATH
        @get:JvmName("originPathKeyValue") val originPathKey get() = EXTRA_ORIGIN_PATH
        @get:JvmName("audioKeyValue") val audioKey get() = EXTRA_AUDIO
        @get:JvmName("videoInfoKeyValue") val videoInfoKey get() = EXTRA_VIDEO_INFO
        @get:JvmName("startMsKeyValue") val startMsKey get() = EXTRA_START_MS

        /**
         * Packs the arguments under the companion keys and launches for a result. duration and
         * startTime are milliseconds, and audio is read as a percentage where 100 means full
         * volume. A duration of 0 makes the activity finish at once.
         */
        fun start(
            context: Activity,
            originPath: String, ratio: Float,
            duration: Int,
            rect: Rect,
            audio: Int,
            startTime: Int
        ) {

            val intent = Intent().apply {
                putExtra(CropTrimVideoActivity.getOriginPathKey(), originPath)
                putExtra(CropTrimVideoActivity.getRatioKey(), ratio)
                putExtra(CropTrimVideoActivity.getDurationKey(), duration)
                putExtra(CropTrimVideoActivity.getRectKey(), rect)
                putExtra(CropTrimVideoActivity.getAudioKey(), audio)
                putExtra(CropTrimVideoActivity.getStartMsKey(), startTime)
            }
            intent.setClass(context, CropTrimVideoActivity::class.java)
            context.startActivityForResult(intent, CropTrimVideoActivity.getRequestCode())

        }

    }

    override fun createBinding(): ActivityCropTrimVideoBinding {
        return ActivityCropTrimVideoBinding.inflate(layoutInflater)
    }

    /**
     * Recreated by initPlayer on every load and released in onDestroy; it is null before the first
     * load and after release.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Surface wrapping the TextureView's SurfaceTexture; it is released whenever the player is
     * rebuilt, so each player gets a fresh surface.
     */
    private var playerSurface: Surface? = null


    /**
     * Position in ms at which the frame callback seeks back to startPosition; every assignment
     * sets it to startPosition + duration.
     */
    private var endPosition = 0

    /**
     * Start of the trim window in ms. It is seeded from the intent, reset to 0 by loadVideo and
     * moved by scrolling the thumbnails.
     */
    private var startPosition = 0


    /**
     * Length of the trim window in ms, taken from the intent and never changed; it also sets how
     * much time the visible thumbnails cover.
     */
    private var duration = 0

    private var ratio: Float = 0f

    /**
     * Volume as a percentage, divided by 100 for MediaPlayer.setVolume and returned unchanged in
     * the result.
     */
    private var audioVolume = 0
    private var currentVolume = 0


    private var sourcePath = ""


    /**
     * Crop border in preview coordinates to restore on open; an empty rect (width 0) leaves the
     * clip view's own border in place.
     */
    private var clipRect: android.graphics.Rect = android.graphics.Rect(0, 0, 0, 0)

    private var task: Disposable? = null
    /**
     * Number of thumbnails that fill the visible strip, so the visible strip always spans exactly
     * duration ms.
     */
    private val segmentCount = 4


    /**
     * Returns how far the strip has scrolled in pixels. right minus width is the first child's
     * left edge, so the result is padding − left + width × position. With 100 px items, item 2 at
     * left −30 and 16 px padding, that gives 16 + 30 + 200 = 246. It is 0 when item 0 rests on the
     * padding, and 0 when no child is laid out.
     */
    fun getScrollOffset(linearLayoutManager: LinearLayoutManager): Int {
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val firstVisibleItemRect =
            linearLayoutManager.findViewByPosition(firstVisibleItemPosition)
                ?: return 0
        val itemWidth = firstVisibleItemRect.width
        val firstItemLeft = firstVisibleItemRect.right
        val dp16 =
            resources.getDimensionPixelSize(R.dimen.trim_video_padding)
        return dp16 - firstItemLeft + itemWidth * firstVisibleItemPosition + itemWidth
    }


    /**
     * 裁剪视频并返回
     */
    private fun trimAndReturn() {
        // The dialog is dismissed either on the missing-size path below or in onEndTrim.
        showLoadingDialog()
        // 调用 VideoTrimmer 进行视频裁剪
        val imageRect = binding.clipRect.getClipBorder()
        val rect = Rect()
        val imageWidth = binding.clipRect.displayWidth

        val videoSize: Size? = VideoProbe.readSize(sourcePath)
        if (videoSize == null) {
            dismissAllDialogs()
            return
        }
        videoSize?.let {

            // Kotlin's indexed set operator calls Rect.set(left, top, right, bottom). Every edge,
            // vertical ones too, is scaled by video width over display width, since the preview
            // keeps the video's aspect ratio. With a 1080-wide video shown 540 wide, border 10,
            // 20, 210, 320 becomes 20, 40, 420, 640, truncated by integer division.
            rect[it.width * imageRect.left / imageWidth, it.width * imageRect.top / imageWidth, it.width * imageRect.right / imageWidth] =
                it.width * imageRect.bottom / imageWidth
            // Colon-separated string of the full video width and height, then the crop's x, y,
            // width and height in video pixels. For the example above it reads
            // 1080:H:20:40:400:600, where H is the video height.
            val cropParams =
                it.width.toString() + ":" + it.height + ":" + (it.width * imageRect.left / imageWidth) + ":" + (it.width * imageRect.top / imageWidth) + ":" + it.width * imageRect.width() / imageWidth + ":" + it.width * imageRect.height() / imageWidth
            val outputPath = TemplateManager.createTempVideoPath()
            // Cuts duration ms starting at startPosition from sourcePath into a fresh temp file,
            // passing both the scaled rect and the crop string.
            VideoTrimmer.trim(
                context = this@CropTrimVideoActivity,
                videoPath = sourcePath,
                outputPath = outputPath,
                startPoint = startPosition,
                duration = duration,
                callback = object : TrimCallback {
                    override fun onStartTrim() {
                        Log.e("TAG", "onStartTrim")
                    }

                    // Returns the cut file together with the window start, the volume and the
                    // display-space border, in the same form start accepts. Passing them back
                    // therefore reopens the editor on the same frame and window.
                    override fun onEndTrim(cutPath: String, videoInfo: String) {
                        Log.e("TAG", "onEndTrim $cutPath $videoInfo")
                        dismissAllDialogs()
                        val intent = Intent().apply {
                            putExtra(getAudioKey(), audioVolume)
                            putExtra(getRectKey(), imageRect)
                            putExtra(getVideoInfoKey(), videoInfo)
                            putExtra(getCutPathKey(), cutPath)
                            putExtra(getOriginPathKey(), sourcePath)
                            putExtra(getStartMsKey(), startPosition)
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                },
                outputRect = rect,
                cropParams = cropParams
            )
        }

    }

    /**
     * 绑定点击事件监听器
     */
    private fun bindClickListeners() {
        // Each button disables itself for 500 ms after a tap, so a quick second tap is dropped.
        // loadVideo calls this method again, and setOnClickListener replaces the earlier listener,
        // so handlers do not pile up.
        val ivBack = binding.ivBack
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ivBack.isClickable = false  // button不可被点击
                onBackPressed()
                ivBack.postDelayed(object : Runnable {
                    override fun run() {
                        // 500ms后重新恢复button的点击
                        ivBack.isClickable = true
                    }
                }, 500)
            }
        })

        val tvConfirm = binding.tvConfirm
        tvConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tvConfirm.isClickable = false  // button不可被点击
                trimAndReturn()
                tvConfirm.postDelayed(object : Runnable {
                    override fun run() {
                        // 500ms后重新恢复button的点击
                        tvConfirm.isClickable = true
                    }
                }, 500)
            }
        })

        val ivReplace = binding.replace
        ivReplace.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ivReplace.isClickable = false  // button不可被点击


                // Opens the picker for a single video; the chosen file arrives in
                // onActivityResult.
                MediaSelectActivity.launch(
                    this@CropTrimVideoActivity,
                    SelectMode.SINGLE_VIDEO,
                    1,
                    REQUEST_CODE_SELECT_VIDEO
                )

                ivReplace.postDelayed(object : Runnable {
                    override fun run() {
                        // 500ms后重新恢复button的点击
                        ivReplace.isClickable = true
                    }
                }, 500)
            }
        })
    }


    /**
     * Copies the launch extras into fields. A missing or zero duration finishes the activity and
     * skips the rest, which onCreate detects through isFinishing.
     */
    private fun readIntentExtras() {
        duration = intent.getIntExtra(getDurationKey(), 0)
        if (duration == 0) {
            finish()
            return
        }


        sourcePath = intent.getStringExtra(getOriginPathKey()) ?: ""
        ratio = intent.getFloatExtra(getRatioKey(), 1f)
        // Without a rect extra the border stays empty, so layoutPlayer restores nothing.
        clipRect = intent.getParcelableExtra(getRectKey()) ?: android.graphics.Rect(0, 0, 0, 0)
        audioVolume = intent.getIntExtra(getAudioKey(), 0)
        currentVolume = audioVolume
        startPosition = intent.getIntExtra(getStartMsKey(), 0)
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        // Releasing any earlier player and surface first lets loadVideo call this again on the
        // same TextureView.
        try {
            if (mediaPlayer != null && mediaPlayer != null) {
                mediaPlayer!!.release()
            }
        } catch (ignored: Exception) {
        }
        playerSurface?.release()
        playerSurface = null

        try {
            // Decides whether the surface is attached right away or later in
            // onSurfaceTextureAvailable. The flag is captured, so the listener only attaches when
            // no texture existed at this point.
            val hasSurfaceTexture = binding.surfaceView.surfaceTexture != null
            endPosition = startPosition + duration
            val player = MediaPlayer()
            mediaPlayer = player
            player.setDataSource(
                this@CropTrimVideoActivity,
                Uri.fromFile(File(sourcePath))
            )

            if (hasSurfaceTexture) {
                playerSurface = Surface(binding.surfaceView.surfaceTexture)
                mediaPlayer?.setSurface(playerSurface)
            }

            // prepare runs synchronously, so the start and seek below act on a ready player.
            mediaPlayer?.prepare()
            mediaPlayer?.isLooping = false
            // Maps 0–100 to 0.0–1.0 on both channels; for example, 50 gives 0.5.
            mediaPlayer?.setVolume(
                audioVolume.toFloat() / 100f,
                audioVolume.toFloat() / 100f
            )
            // 播放区域循环播放
            binding.surfaceView.surfaceTextureListener =
                object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        // 初始化时还没有surface，等待可用后再设置
                        if (!hasSurfaceTexture) {
                            if (mediaPlayer != null) {
                                playerSurface?.release()
                                playerSurface = Surface(surface)
                                mediaPlayer!!.setSurface(playerSurface)
                            }
                        }
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                    }

                    // Returning false tells the TextureView not to release the SurfaceTexture
                    // itself.
                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        return false
                    }

                    // Runs on each new frame. With startPosition 4000 and duration 8000, any frame
                    // at 12000 ms or later jumps back to 4000. Errors from a player in a bad state
                    // are swallowed here.
                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                        try {
                            if (mediaPlayer != null && mediaPlayer!!.getCurrentPosition() >= endPosition) {
                                mediaPlayer!!.seekTo(startPosition)
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }

            // 播放并定位到开始位置
            mediaPlayer?.start()
            mediaPlayer?.seekTo(startPosition)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the thumbnail strip so its visible part covers duration ms: each thumbnail stands for
     * duration / segmentCount ms, and count is how many of those fit in the whole video.
     */
    private fun setupThumbnails() {
        val currentDuration = VideoProbe.probe(sourcePath, this)
        val itemDuration = duration / segmentCount
        // An 8000 ms window over a 30000 ms video gives 2000 ms per thumbnail and count 15;
        // integer division drops any remainder.
        val count = currentDuration.duration / itemDuration

        // Four items fill the screen width minus the strip padding and 16 dp on each side.
        val itemWidth = (ScreenUtils.getScreenWidth() -
                resources.getDimensionPixelSize(R.dimen.trim_video_padding) * 2 -
                SizeUtils.dp2px(16f) * 2) / segmentCount


        // Returning true consumes every touch, moves included, so the strip cannot scroll; the
        // toast fires once per gesture, on ACTION_DOWN.
        if (count <= segmentCount) {
            binding.rvThumbs.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // 视频视频太短，不允许滚动
                    val message = getString(R.string.video_trim_too_short)
                    DialogUtils.showToast(message)
                }
                 true
            }
        } else {
            // Clearing the listener matters when loadVideo swaps in a longer video after a short
            // one.
            binding.rvThumbs.setOnTouchListener(null)
        }

        binding.rvThumbs.setAdapter(
            ThumbnailAdapter(
                count, resources.getDimensionPixelSize(R.dimen.thumbnail_height),
                itemWidth, duration, sourcePath
            )
        )

        // Total pixel width of all thumbnails, which stands for the full video duration.
        val thumbnailSize = itemWidth * count
        binding.rvThumbs.clearOnScrollListeners()
        binding.rvThumbs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Callbacks while the strip is idle, such as the one RecyclerView sends after a
                // layout, are skipped, so only real scrolling moves the window.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                super.onScrolled(recyclerView, dx, dy)
                val scrollOffset = getScrollOffset(
                    (binding.rvThumbs.getLayoutManager() as LinearLayoutManager)
                )
                // Converts pixels to ms. Offset 246 over 15 items of 100 px (1500 px) in a 30000
                // ms video gives 246 / 1500 × 30000 = 4920 ms.
                val position =
                    (scrollOffset.toFloat() / thumbnailSize * currentDuration.duration).toInt()
                // Moving both bounds makes the loop in onSurfaceTextureUpdated follow the new
                // window.
                mediaPlayer?.seekTo(position)
                startPosition = position
                endPosition = startPosition + duration
            }
        })


        // Reverses that mapping into items. thumbnailSize / itemWidth equals count, so idx = count
        // × startPosition / total; 4920 ms gives 15 × 4920 / 30000 = 2.46.
        val idx = thumbnailSize * startPosition.toFloat() /
                currentDuration.duration / itemWidth

        // 相对于左边可视区域偏移量
        val fl = idx.toDouble() - Math.floor(idx.toDouble())
        // The fractional part becomes a pixel shift into the item: 0.46 × 100 = 46, so item 2
        // starts 46 px before the start edge.
        val offset = (fl * itemWidth).toInt()
        val rvThumbs = binding.rvThumbs


        // The new layout manager is positioned before it is attached, so the first layout lands at
        // startPosition, and the idle check above keeps that layout from rewriting startPosition.
        val layoutManager =
            LinearLayoutManager((this@CropTrimVideoActivity), RecyclerView.HORIZONTAL, false)
        layoutManager.scrollToPositionWithOffset(
            idx.toInt(),
            -offset
        )
        rvThumbs.setLayoutManager(
            layoutManager
        )
    }


    /**
     * The first picked item replaces the current source; a cancelled pick or an empty list leaves
     * everything unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val mediaItems =
                data?.getParcelableArrayListExtra<MediaItem>(RenderActivity.getSelectedMediaKey())
            val mediaItem = mediaItems?.getOrNull(0)
            if (mediaItem != null) {

                showLoadingDialog()
                val tempVideoPath = TemplateManager.createTempVideoPath()

                val uri = Uri.fromFile(File(mediaItem.path))
                // The picked file is copied into a temp file, so the player and trimmer work on a
                // plain file path. A file that can't be copied leaves the current clip in place.
                try {
                    StoragePaths.copyUriToFile(
                        uri, tempVideoPath
                    )
                } catch (e: Exception) {
                    DialogUtils.showToast(getString(R.string.invalidate_file))
                    dismissAllDialogs()
                    return
                }

                // Rebuilds the player, layout and thumbnails on the copy while the loading dialog
                // is still up.
                loadVideo(tempVideoPath)
                dismissAllDialogs()
            }

        }
    }

    /**
     * Order matters here: the extras are read first, initPlayer derives endPosition from them, and
     * setupThumbnails uses startPosition to place the strip.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (redirectedToSplash) {
            finish()
            return
        }

        readIntentExtras()
        // Returns without building anything when readIntentExtras finished the activity on a zero
        // duration.
        if (isFinishing) {
            return
        }
        showDuration()
        initPlayer()
        layoutPlayer(sourcePath)
        setupThumbnails()
        bindClickListeners()
        applyRatio()
    }

    private fun applyRatio() {
        binding.let {
            val clipImageView = it.clipRect
            clipImageView.setRatio(ratio)
        }
    }

    private fun showDuration() {
        // Milliseconds shown as seconds: 8000 reads "8.0s" and 15500 reads "15.5s".
        binding.tvTotalDuration.setText((duration / 1000f).toString() + "s")
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        task?.dispose()
    }

    /**
     * pause and stop throw IllegalStateException when the player's state does not allow them;
     * ignoring that lets release and surface cleanup still run.
     */
    private fun releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer?.pause()
                mediaPlayer?.stop()
            } catch (ignored: IllegalStateException) {
            }
            mediaPlayer?.release()
            mediaPlayer = null
        }
        playerSurface?.release()
        playerSurface = null
    }

    /**
     * Swaps in a new source file. It keeps the window length from the intent but resets the start
     * to 0, the volume to 100 and the border to empty, then reruns the setup chain from onCreate.
     */
    fun loadVideo(path: String) {
        sourcePath = path
        audioVolume = 100
        currentVolume = 100
        startPosition = 0
        // An empty rect stops layoutPlayer from restoring the previous video's crop border.
        clipRect = android.graphics.Rect(0, 0, 0, 0)
        showDuration()
        initPlayer()
        layoutPlayer(path)
        setupThumbnails()
        bindClickListeners()
        applyRatio()
    }

    /**
     * Sizes the preview frame to the video's aspect ratio inside the container, then restores any
     * saved crop border; probe failures are only logged.
     */
    private fun layoutPlayer(path: String?) {
        try {
            val size = VideoProbe.probe(
                path ?: "",
                this
            )
            size?.let {
                // Posted so the container has been laid out before its width and height are read.
                binding.aflPreview.post {
                    // Skipping a zero height avoids dividing by it in the ratio comparisons below.
                    if (it.size.height != 0) {
                        // 按容器与视频的宽高比决定固定宽度还是固定高度
                        if (binding.container.width.toFloat() / binding.container.height >
                            it.size.width.toFloat() / it.size.height
                        ) {
                            // Example: a 1080×1200 container (0.9) and a 1920×1080 video (1.78);
                            // 0.9 is not greater, so the else branch fixes the width at 1080 and
                            // sets resize mode 1.
                            binding.aflPreview.layoutParams.height = binding.container.height
                            binding.aflPreview.layoutParams.width = 0
                            binding.aflPreview.setResizeMode(2)
                        } else {
                            binding.aflPreview.layoutParams.width = binding.container.width
                            binding.aflPreview.layoutParams.height = 0
                            binding.aflPreview.setResizeMode(1)
                        }
                        binding.aflPreview.setAspectRatio(it.size.width.toFloat() / it.size.height)
                        // Width 0 means no saved border. Posting waits until the clip view has
                        // laid out over the resized preview.
                        if (clipRect.width() != 0) {
                            binding.clipRect.post { binding.clipRect.setmClipBorder(clipRect) }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("TAG", "layoutPlayer", e)
        }
    }
}
