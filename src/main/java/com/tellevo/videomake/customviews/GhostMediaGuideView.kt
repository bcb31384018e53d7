/*
 * A ConstraintLayout base for a guide overlay that shows either a still guide image or a video
 * drawn on a TextureView, inside a card that can animate between its laid-out position and the
 * bounds of arfl_result_size. Subclasses supply the layout through getBindingView, which initViews
 * calls before any child lookup. The scale button's listener flips zoomState and calls
 * animateZoomIn or animateZoomOut. Both methods share the cached startBoundsF and finalBoundsF and
 * cancel any running zoomAnimator first. guideState switches whether the image or the video is
 * visible, and mediaPlayer gets the TextureView's surface once it exists.
 */
package com.tellevo.videomake.customviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

import ext.findGhostTypedView
import ext.runIfActive

import java.io.File

import tellevo.xqys.videomake.R

import ui.GuideState
import ui.ZoomState

abstract class GhostMediaGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Card bounds in its parent's coordinates, captured the first time either zoom method runs and
     * reused afterwards, so later layout changes are not picked up unless this is set back to
     * null.
     */
    var startBoundsF: RectF? = null
    /**
     * Bounds of arfl_result_size, cached the same way, and used as the target the card grows to
     * fill.
     */
    var finalBoundsF: RectF? = null
    /**
     * Changed only by the scale button's listener, which reads it to choose the next animation.
     */
    var zoomState = ZoomState.OUT
    /**
     * Kept so that a new zoom cancels the previous set instead of letting two sets drive the same
     * properties.
     */
    private var zoomAnimator: Animator? = null
    var guideImagePath: String? = null
        set(value) {
            field = value
            context.runIfActive {
                // The image file is loaded into iv_ghost_guide only inside the block given to
                // context.runIfActive.
                Glide.with(this@GhostMediaGuideView).load(Uri.fromFile(File(value)))
                    .into(findGhostTypedView<ImageView>(R.id.iv_ghost_guide))
            }
        }
    var guideVideoPath: String? = null
    /**
     * One player per view; it has no output until onSurfaceTextureAvailable hands it a Surface.
     */
    var mediaPlayer: MediaPlayer = MediaPlayer()
    var mySurface: Surface? = null
    /**
     * Card alpha while zoomed in, so the content underneath stays visible through it; zooming out
     * restores 1.
     */
    var zoomInAlpha = 0.4f

    abstract fun getBindingView(): ViewBinding

    init {
        initViews()
    }

    fun initViews() {
        // In both subclasses getBindingView inflates the layout with this view as parent, so it
        // must run before every lookup below; the root is read only to trigger that call.
        getBindingView().root
        guideState = GuideState.IDLE
        setBackgroundColor(Color.TRANSPARENT)
        // The 500 ms passed here is longer than the animators' default 300 ms duration, since no
        // duration is set on the sets.
        findGhostTypedView<View>(R.id.ib_scale).let { btn ->
            btn.setOnClickListener(ZoomToggleClickListener(btn, 500, this)) //延迟时间应该大于动画时间
        }
        findGhostTypedView<TextureView>(R.id.texture_view_ghost).apply {
            this.isOpaque = false
            surfaceTextureListener = object : TextureView.SurfaceTextureListener { //视频显示
                // Wraps the texture in a Surface so MediaPlayer can render into it; a video that
                // starts before this point has no surface to draw on.
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    mySurface = Surface(surface)
                    mediaPlayer?.setSurface(mySurface)
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    // Returning true lets the TextureView release the SurfaceTexture itself;
                    // mySurface is detached from the player and released here.
                    try {
                        // The player may throw IllegalStateException in some states; it is ignored
                        // so the Surface below is still released.
                        mediaPlayer?.setSurface(null)
                    } catch (e: IllegalStateException) {
                    }
                    mySurface?.release()
                    mySurface = null
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
        //根据结果视频宽高更新CardView的宽高，使CardView在全屏时合适
        findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).post {
            // Posted so it runs after layout, when arfl_result_size has a measured size; an
            // unmeasured height of 0 is skipped inside.
            updateCardAspectRatio(this)
        }
    }


//恢复全屏
    fun animateZoomIn() {
        // The new set starts from the recorded bounds, not from the card's current values, so
        // cancelling mid-animation makes the card jump.
        zoomAnimator?.cancel()
        var startTranslateX: Float
        var startTranslateY: Float
        // Fallback size used only when the recorded bounds have zero width or height, which keeps
        // the scale division below from dividing by zero.
        var startWidth = SizeUtils.dp2px(90f).toFloat()
        var startHeight = SizeUtils.dp2px(160f).toFloat()
        if (startBoundsF == null) { //首次记录CardView的初始位置
            val startBounds = Rect(
                findGhostTypedView<CardView>(R.id.cv_wrap_ghost).left,
                findGhostTypedView<CardView>(R.id.cv_wrap_ghost).top,
                findGhostTypedView<CardView>(R.id.cv_wrap_ghost).right,
                findGhostTypedView<CardView>(R.id.cv_wrap_ghost).bottom
            )
            startBoundsF = RectF(startBounds)
        }
        // startBoundsF is non-null here because the block above fills it whenever it is missing.
        if (startBoundsF?.width() != 0f) startWidth = startBoundsF!!.width()
        if (startBoundsF?.height() != 0f) startHeight = startBoundsF!!.height()
        startTranslateX = startBoundsF?.left ?: 0f
        startTranslateY = startBoundsF?.top ?: 0f
        var finalTranslateX: Float
        var finalTranslateY: Float
        if (finalBoundsF == null) { //首次记录最终位置（arfl_result_size的位置）
            val finalBounds = Rect(
                findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).left,
                findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).top,
                findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).right,
                findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).bottom
            )
            finalBoundsF = RectF(finalBounds)
        }
        finalTranslateX = finalBoundsF?.left ?: 0f
        finalTranslateY = finalBoundsF?.top ?: 0f
        // With a top-left pivot, animating X and Y to the target's left and top and scaling by
        // target size over start size makes the card cover the target exactly. For example, a 270
        // px wide card and a 1080 px wide target give a scale X of 1080 / 270 = 4.
        findGhostTypedView<CardView>(R.id.cv_wrap_ghost).pivotX = 0f //围绕左上角变换，便于计算
        findGhostTypedView<CardView>(R.id.cv_wrap_ghost).pivotY = 0f //围绕左上角变换，便于计算
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(findGhostTypedView(R.id.cv_wrap_ghost), View.X, startTranslateX, finalTranslateX)).with(
            ObjectAnimator.ofFloat(
                findGhostTypedView(R.id.cv_wrap_ghost), View.Y, startTranslateY, finalTranslateY
            )
        ).with(ObjectAnimator.ofFloat(findGhostTypedView(R.id.cv_wrap_ghost), View.SCALE_X, 1f, finalBoundsF!!.width() / startWidth)).with(
            ObjectAnimator.ofFloat(
                findGhostTypedView(R.id.cv_wrap_ghost), View.SCALE_Y, 1f, finalBoundsF!!.height() / startHeight
            )
        ).with(ObjectAnimator.ofFloat(findGhostTypedView(R.id.cv_wrap_ghost), View.ALPHA, 1f, zoomInAlpha))
        set.start()
        // Corners are squared at once rather than animated, so the card fills the target without
        // rounded edges.
        findGhostTypedView<CardView>(R.id.cv_wrap_ghost).radius = 0f
        findGhostTypedView<ImageButton>(R.id.ib_scale).setImageResource(R.mipmap.icon_shrink)
        // Stored only after start, so the next zoom call can cancel this set.
        zoomAnimator = set
    }

    //缩小回初始位置
    fun animateZoomOut() {
        // Same bound recording as animateZoomIn, so whichever runs first captures the cache for
        // both.
        zoomAnimator?.cancel()
        var startTranslateX = 0f
        var startTranslateY = 0f
        var startWidth = SizeUtils.dp2px(90f).toFloat()
        var startHeight = SizeUtils.dp2px(160f).toFloat()
        if (startBoundsF == null) { //首次记录CardView的初始位置
            val startBounds = Rect(
                findGhostTypedView<CardView>(R.id.cv_wrap_ghost).left,
                findGhostTypedView<CardView>(R.id.cv_wrap_ghost).top,
                findGhostTypedView<CardView>(R.id.cv_wrap_ghost).right,
                findGhostTypedView<CardView>(R.id.cv_wrap_ghost).bottom
            )
            startBoundsF = RectF(startBounds)
        }
        if (startBoundsF?.width() != 0f) startWidth = startBoundsF!!.width()
        if (startBoundsF?.height() != 0f) startHeight = startBoundsF!!.height()
        startTranslateX = startBoundsF?.left ?: 0f
        startTranslateY = startBoundsF?.top ?: 0f
        var finalTranslateX = 0f
        var finalTranslateY = 0f
        if (finalBoundsF == null) { //首次记录最终位置（arfl_result_size的位置）
            val finalBounds = Rect(
                findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).left,
                findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).top,
                findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).right,
                findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).bottom
            )
            finalBoundsF = RectF(finalBounds)
        }
        finalTranslateX = finalBoundsF?.left ?: 0f
        finalTranslateY = finalBoundsF?.top ?: 0f
        findGhostTypedView<CardView>(R.id.cv_wrap_ghost).pivotX = 0f //围绕左上角变换，便于计算
        findGhostTypedView<CardView>(R.id.cv_wrap_ghost).pivotY = 0f //围绕左上角变换，便于计算
        val set = AnimatorSet()
        // Each animator runs the zoom-in values backwards: position from the target's top-left
        // back to the card's own, and scale from target over start back to 1.
        set.play(ObjectAnimator.ofFloat(findGhostTypedView(R.id.cv_wrap_ghost), View.X, finalTranslateX, startTranslateX)).with(
            ObjectAnimator.ofFloat(
                findGhostTypedView(R.id.cv_wrap_ghost), View.Y, finalTranslateY, startTranslateY
            )
        ).with(ObjectAnimator.ofFloat(findGhostTypedView(R.id.cv_wrap_ghost), View.SCALE_X, finalBoundsF!!.width() / startWidth, 1f)).with(
            ObjectAnimator.ofFloat(
                findGhostTypedView(R.id.cv_wrap_ghost), View.SCALE_Y, finalBoundsF!!.height() / startHeight, 1f
            )
        ).with(ObjectAnimator.ofFloat(findGhostTypedView(R.id.cv_wrap_ghost), View.ALPHA, zoomInAlpha, 1f))
        set.start()
        // Restores the 6 dp rounded corners removed on zoom in.
        findGhostTypedView<CardView>(R.id.cv_wrap_ghost).radius = SizeUtils.dp2px(6f).toFloat()
        findGhostTypedView<ImageButton>(R.id.ib_scale).setImageResource(R.mipmap.icon_launch)
        zoomAnimator = set
    }

    /**
     * Toggles between zoom in and zoom out, disabling the button until debounceMs has passed so a
     * second tap cannot start a new animation mid-run.
     */
    private class ZoomToggleClickListener(private val scaleButton: View, private val debounceMs: Long, private val guideView: GhostMediaGuideView) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // The button is the one passed in at construction, not the view argument, so taps are
            // blocked on that button even if v is null.
            scaleButton.isClickable = false
            if (guideView.zoomState == ZoomState.OUT) {
                // The animate methods set the same icon again; setting it here first keeps the
                // icon in step even if the animation throws.
                guideView.findGhostTypedView<ImageButton>(R.id.ib_scale).setImageResource(R.mipmap.icon_shrink)
                try {
                    guideView.animateZoomIn()
                } catch (e: Exception) {
                }
                // The state flips even when the animation fails, because the exception is caught
                // above.
                guideView.zoomState = ZoomState.IN
            } else {
                guideView.findGhostTypedView<ImageButton>(R.id.ib_scale).setImageResource(R.mipmap.icon_launch)
                try {
                    guideView.animateZoomOut()
                } catch (e: Exception) {
                }
                guideView.zoomState = ZoomState.OUT
            }
            // Re-enabled only by this delayed task; if the view is detached before it runs, the
            // button may stay unclickable.
            scaleButton.postDelayed(ReenableClickTask(scaleButton), debounceMs)
        }

        private class ReenableClickTask(private val button: View) : Runnable {
            override fun run() {
                button.isClickable = true
            }
        }
    }

    /**
     * The setter shows or hides child views immediately; IDLE shows the image and scale button and
     * hides the video, PLAYING shows the video and hides the image.
     */
    var guideState = GuideState.IDLE
        set(value) {
            field = value
            when (value) {
                GuideState.IDLE -> {
                    findGhostTypedView<TextureView>(R.id.texture_view_ghost).visibility = INVISIBLE
                    findGhostTypedView<ImageView>(R.id.iv_ghost_guide).visibility = VISIBLE
                    findGhostTypedView<ImageButton>(R.id.ib_scale).visibility = VISIBLE
                }

                // The scale button's visibility is left as it was, so it stays visible from IDLE.
                GuideState.PLAYING -> {
                    findGhostTypedView<TextureView>(R.id.texture_view_ghost).visibility = VISIBLE
                    findGhostTypedView<ImageView>(R.id.iv_ghost_guide).visibility = INVISIBLE
                }

                else -> {}
            }
        }

    companion object {
        //根据结果视频宽高更新CardView的宽高
        private fun updateCardAspectRatio(view: GhostMediaGuideView) {
            //等比例调整CardView大小
            try {
                // Guards against dividing by zero before arfl_result_size has been laid out.
                if (view.findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).height != 0) {
                    // Width = card height × target width / target height, in integer math. A 480
                    // px card height with a 1080 × 1920 target gives 480 × 1080 / 1920 = 270.
                    view.findGhostTypedView<CardView>(R.id.cv_wrap_ghost).layoutParams.let { layoutParams ->
                        layoutParams.width =
                            view.findGhostTypedView<CardView>(R.id.cv_wrap_ghost).layoutParams.height * view.findGhostTypedView<AspectRatioFrameLayout>(
                                R.id.arfl_result_size
                            ).width / view.findGhostTypedView<AspectRatioFrameLayout>(R.id.arfl_result_size).height
                    }
                    view.requestLayout()
                }
            } catch (e: Exception) {
            }
        }
    }
}
