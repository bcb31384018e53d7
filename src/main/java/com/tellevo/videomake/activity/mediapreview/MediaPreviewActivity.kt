/*
 * Shows one media item passed in the launching intent, either as a still image loaded with Glide
 * or as a video played by ExoPlayer through a proxy URL, and returns RESULT_OK to the caller when
 * the user confirms. onCreate reads the item, sizes the preview container to the item's rotated
 * aspect ratio, picks the image or video branch by MIME type, then wires the back, confirm and
 * play/pause buttons and the seek bar. The player exists only on the video path and is shared with
 * the nested listeners through currentPlayer(), while lifecycle callbacks pause, resume and
 * release it. Progress flows to the seek bar from a TextureView listener wrapper on each rendered
 * frame, and user drags map the seek bar's 0 to 10000 range back onto the media duration.
 */
package com.tellevo.videomake.activity.mediapreview

import app.binding.ActivityMediaPreviewBinding
import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.tellevo.videomake.CommonApplication
import app.dialogs.DialogUtils
import app.base.BaseBindingActivity
import app.media.MimeTypes
import timeformat.TimeUtils as TimeFormatter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import th.VideoMetadataUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import media.MediaItem

class MediaPreviewActivity : BaseBindingActivity<ActivityMediaPreviewBinding>() {

    /**
     * Read from EXTRA_MEDIA in onCreate; the activity finishes when it is absent, yet later code
     * still reaches it through safe calls.
     */
    private var media: MediaItem? = null

    /**
     * Stays null for image previews, so every lifecycle and listener call on it does nothing in
     * that case.
     */
    private var player: ExoPlayer? = null

    override fun createBinding(): ActivityMediaPreviewBinding {
        return ActivityMediaPreviewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // redirectedToSplash comes from the base class; when set, the activity finishes before
        // reading the intent or touching any view.
        if (redirectedToSplash) {
            finish()
            return
        }
        media = intent.getParcelableExtra(EXTRA_MEDIA)
        if (media == null) {
            finish()
            return
        }

        // Runs before the branch, so both the image and the video preview get the container sized
        // from the item's dimensions.
        setupAspectRatio()

        // A null MIME type becomes an empty string here and takes the image branch unless isVideo
        // accepts an empty string.
        if (MimeTypes.isVideo(media?.mimeType() ?: "")) {
            showVideoPreview()
        } else {
            showImagePreview()
        }
        binding.ivBack.setOnClickListener(
            BackClickListener(
                target = binding.ivBack,
                delayMs = 500L,
                activity = this,
            )
        )

        binding.tvConfirm.setOnClickListener(
            ConfirmClickListener(
                target = binding.tvConfirm,
                delayMs = 500L,
                activity = this,
            )
        )

        // Runs on both branches, so for images the hidden controls are still wired and the surface
        // view is still cast to TextureView.
        initControls()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        // Clearing playWhenReady keeps the current position, so onResume continues from the same
        // point.
        player?.setPlayWhenReady(false)
    }

    override fun onResume() {
        super.onResume()
        player?.setPlayWhenReady(true)
    }


    private fun showImagePreview(){
        binding.playerView.visibility = View.GONE
        binding.ivPreview.visibility = View.VISIBLE
        binding.llVideoControl.visibility = View.GONE
        // The Glide load only runs while DialogUtils reports the activity alive; the path string
        // is handed to Glide as stored.
        DialogUtils.runIfActivityAlive(this) {
            Glide.with(this)
                .load(media?.path())
                .into(binding.ivPreview)
        }
    }

    private fun showVideoPreview(){
        binding.playerView.visibility = View.VISIBLE
        binding.ivPreview.visibility = View.GONE
        binding.llVideoControl.visibility = View.VISIBLE
        initPlayer()
    }

    private fun initPlayer(){

        // playWhenReady is set before prepare, so playback starts as soon as enough data is
        // buffered.
        player = ExoPlayer.Builder(this).build()
        player?.setPlayWhenReady(true)

        val dataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, "Tellevo"),
        )
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)

        // The !! below throws if getProxy or getProxyUrl yields null.
        val rawPath = CommonApplication.getProxy(CommonApplication.context)?.getProxyUrl(media?.path())
        val uri = rawPath?.toUri()
        val mediaSource = mediaSourceFactory.createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri!!))

        player?.prepare(mediaSource)
        binding.playerView.setPlayer(player)

        player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
                super.onPlayerStateChanged(playWhenReady, state)
                // 处理播放状态：4 表示播放结束
                if (state == 4) {
                    // On end the player rewinds to 0 and stays paused, and the control is marked
                    // selected so the next tap starts playback again.
                    currentPlayer()?.seekTo(0)
                    currentPlayer()?.setPlayWhenReady(false)
                    binding.ivVideoControl.isSelected = true
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // isSelected ends up true whenever playback is not running. PlayPauseClickListener
                // relies on this when it passes the flag straight to setPlayWhenReady.
                binding.ivVideoControl.isSelected = !isPlaying
            }
        })
    }

    private fun initControls(){
        binding.ivVideoControl.setOnClickListener(
            PlayPauseClickListener(
                target = binding.ivVideoControl,
                delayMs = 500L,
                activity = this
            )
        )

        // The label uses the item's stored duration, truncated to Int, not the player's; a missing
        // duration shows 0.
        binding.tvDuration.text = TimeFormatter.format(media?.duration()?.toInt() ?: 0)

        binding.seekBarVideoProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The fromUser check keeps the programmatic updates from refreshProgress from
                // turning into seeks.
                if (fromUser) {
                    // 进度按 10000 等分，按媒体时长换算目标位置
                    val player = currentPlayer()
                    if (player != null) {
                        // Example: progress 2500 with a duration of 12000 ms gives 2500 / 10000 ×
                        // 12000 = 3000. A missing duration falls back to 1, so the target
                        // collapses to 0 or 1.
                        val newPosition:Long = (progress / 10000.0f * (media?.duration() ?: 1L)).toLong()
                        player.seekTo(newPosition)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Assumes the player view renders into a TextureView; any other surface type makes this
        // cast throw ClassCastException.
        val textureView = binding.playerView.videoSurfaceView as TextureView
        // The existing listener is kept and wrapped so the player's own rendering callbacks still
        // run.
        val originListener = textureView.surfaceTextureListener
        textureView.surfaceTextureListener = SurfaceListenerProxy(
            listener = originListener,
            activity = this
        )
    }

    /**
     * Public so the nested listener classes, which hold only the activity, can reach the private
     * player.
     */
    fun currentPlayer(): ExoPlayer? {
        return player
    }

    private fun setupAspectRatio() {
        // Missing width or height fall back to 1, which gives a ratio of 1 when both are missing.
        var videoWidth = media?.width() ?: 1
        var videoHeight = media?.height() ?: 1

        val videoPath = media?.path() ?: return
        val videoUri = videoPath.toUri()
        val rotation = VideoMetadataUtils.getRotation(VideoMetadataUtils.getMetadata(this, videoUri))
        // Swapping for 90 or 270 makes the ratio match the displayed orientation, e.g. 1920×1080
        // tagged 90 gives 1080 / 1920 = 0.5625.
        if (rotation == 90 || rotation == 270) {
            val t = videoWidth
            videoWidth = videoHeight
            videoHeight = t
        }

        val aspectRatio = videoWidth.toFloat() / videoHeight.toFloat()

        try {
            val playerView = binding.aflPreview

            // Posted so the container is laid out and its width and height are known when read.
            playerView.post {
                val containerRatio = binding.container.width.toFloat() / binding.container.height.toFloat()
                // Example: a 1080×1920 container has ratio 0.5625; a 16:9 item (1.78) is wider, so
                // the else branch takes the full width and leaves the height to the aspect-ratio
                // layout.
                if (containerRatio > aspectRatio) {
                    playerView.layoutParams.height = binding.container.height
                    playerView.layoutParams.width = 0
                    // 纵向填满，横向无帧
                    playerView.setResizeMode(2)
                } else {
                    playerView.layoutParams.width = binding.container.width
                    playerView.layoutParams.height = 0
                    // 横向填满，纵向有上下帧
                    playerView.setResizeMode(1)
                }
                playerView.setAspectRatio(aspectRatio)
                // 读取布局后的尺寸，结果未使用
                playerView.post {
                    playerView.width
                    playerView.height
                }
            }
        } catch (e: Exception) {
            // 忽略
        }
    }

    /**
     * Disables the button first and re-enables it after delayMs, so a quick second tap is ignored;
     * the result carries no data intent.
     */
    class ConfirmClickListener(
        private val target: View,
        private val delayMs: Long,
        private val activity: MediaPreviewActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            target.isClickable = false

            activity.setResult(Activity.RESULT_OK)
            activity.finish()

            target.postDelayed(
                ConfirmReenableRunnable(target),
                delayMs
            )
        }

        private class ConfirmReenableRunnable(
            private val target: View
        ) : Runnable {

            override fun run() {
                target.isClickable = true
            }
        }
    }

    /**
     * Goes through onBackPressed, so no RESULT_OK is set and the caller gets the default
     * RESULT_CANCELED.
     */
    class BackClickListener(
        private val target: View,
        private val delayMs: Long,
        private val activity: MediaPreviewActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            target.isClickable = false

            activity.onBackPressed()

            target.postDelayed(
                BackReenableRunnable(target),
                delayMs
            )
        }

        private class BackReenableRunnable(
            private val target: View
        ) : Runnable {

            override fun run() {
                target.isClickable = true
            }
        }
    }

    class PlayPauseClickListener(
        private val target: View,
        private val delayMs: Long,
        private val activity: MediaPreviewActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // 立即禁用，防止连点
            target.isClickable = false

            // Example: while playing, isSelected is false, so the tap passes false and pauses; the
            // listener then sets it back to true.
            activity.currentPlayer()?.setPlayWhenReady(activity.binding.ivVideoControl.isSelected)

            // 延时恢复
            target.postDelayed(
                PlayPauseReenableRunnable(target),
                delayMs
            )
        }

        private class PlayPauseReenableRunnable(
            private val target: View
        ) : Runnable {

            override fun run() {
                target.isClickable = true
            }
        }
    }

    /**
     * Forwards each TextureView callback to the wrapped listener, which may be null, and adds a
     * progress refresh after each frame update.
     */
    class SurfaceListenerProxy(
        private val listener: TextureView.SurfaceTextureListener?,
        private val activity: MediaPreviewActivity
    ) : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            listener?.onSurfaceTextureUpdated(surface)
            // 每帧刷新播放进度
            activity.binding.playerView.videoSurfaceView?.post {
                refreshProgress(activity)
            }
        }

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            listener?.onSurfaceTextureAvailable(surface, width, height)
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            listener?.onSurfaceTextureDestroyed(surface)
            // Returning true lets TextureView release the SurfaceTexture after this callback,
            // whatever the wrapped listener returned.
            return true
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            listener?.onSurfaceTextureSizeChanged(surface, width, height)
        }

        companion object {
            fun refreshProgress(activity: MediaPreviewActivity) {
                val player = activity.currentPlayer()
                if (player != null) {
                    val duration = player.duration
                    val position = player.currentPosition
                    // Float division never throws. If duration is 0, the result is NaN or
                    // infinity, and toInt turns NaN into 0. For example, position 3000 of 12000
                    // gives 0.25, so progress 2500.
                    val progress = (position.toFloat() / duration)
                    // The 0 to 10000 scale matches the divisor in onProgressChanged, so reading
                    // and seeking use the same range.
                    activity.binding.seekBarVideoProgress.progress = (progress * 10000).toInt()
                    activity.binding.tvCurrentPosition.text = TimeFormatter.format(position.toInt())
                }
            }
        }
    }

    companion object {

        /**
         * The same key is used by start() to store the item and by onCreate to read it back.
         */
        val EXTRA_MEDIA = "Media"

        fun start(activity: Activity, media: MediaItem) {

            val intent = Intent(activity, MediaPreviewActivity::class.java)
            intent.putExtra(EXTRA_MEDIA, media)

            // Launched for a result with request code 102; in this class, only the confirm button
            // sets RESULT_OK.
            activity.startActivityForResult(intent, 102)
        }
    }
}
