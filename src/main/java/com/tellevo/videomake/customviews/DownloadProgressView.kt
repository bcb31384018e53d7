/*
 * Draws a circular download control with one shared Paint: a white ring around a gradient-filled
 * inner circle, plus, in PROGRESS, a gradient arc that grows clockwise from the top. State and
 * progress arrive through the DownloadUi methods, which write currentState and currentProgress.
 * Both setters invalidate, so onDraw repaints with the new values. Progress is kept as a whole
 * percentage, and COMPLETE draws the same picture as IDLE.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import tellevo.xqys.videomake.R
import download.DownloadUi
import download.UIMode
import download.UIMode.COMPLETE
import download.UIMode.IDLE
import download.UIMode.PROGRESS

class DownloadProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), DownloadUi {

    private val startColor: Int
    private val endColor: Int

    //属性定义
    var ratio: Float = 0.5f
    /**
     * Ring thickness in pixels; the ring radius and the arcRect inset both subtract it so the
     * stroke stays inside the view.
     */
    var strokeWidth: Float = SizeUtils.dp2px(4f).toFloat()
    /**
     * Inner circle diameter as a fraction of the view width, about 0.714, so a 140px-wide view
     * gets an inner radius of about 50px.
     */
    var fillScale: Float = 1.5f / 2.1f
    var outerScale: Float = 0.9f / 2.1f
    var innerScale: Float = 1.5f / 2.1f
    var margin: Float = SizeUtils.dp2px(5f).toFloat()

    //绘制相关
    var paint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }
    var arcRect = RectF()
    var outerRect = RectF()
    var innerRect = RectF()

    //状态管理
    var currentState: UIMode = IDLE
        set(value) {
            // Every state resets progress to 0 and clears the background colour, so entering
            // PROGRESS always starts with an empty arc.
            when (value) {
                IDLE -> {
                    currentProgress = 0
                }

                PROGRESS -> {
                    currentProgress = 0
                }
                COMPLETE -> {
                    currentProgress = 0
                }
            }
            backgroundColor = 0x00000000
            field = value
            invalidate()
        }

    //进度参数
    var currentProgress: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    private var backgroundColor = 0x00000000

    //渐变材质（复用）
    private val linearGradient by lazy {
        val colors = intArrayOf(startColor, endColor)
        // The lazy value is created on first use, which is in onSizeChanged, so it keeps that
        // first size. It runs vertically from y=0 to y=width, which matches the height only in a
        // square view.
        LinearGradient(
            0f, 0f, 0f, width.toFloat(),
            colors, null, Shader.TileMode.MIRROR
        )
    }

    //资源缓存
    private val completeInnerBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(context.resources, R.drawable.exo_icon_pause)
    }

    init {
        //从ResId中获取Color
        startColor =resources.getColor(R.color.gradient_start)
        endColor =resources.getColor(R.color.gradient_end)
    }

    private fun drawBackgroundCircle(canvas: Canvas) {
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        // The radius is half the width, so this circle reaches the view edges.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint)
    }

    private fun drawIdle(canvas: Canvas) {
        drawBackgroundCircle(canvas)
        // 外圆环
        paint.color = Color.WHITE
        paint.shader = null
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // A stroke straddles its path, so the radius is half of width minus strokeWidth: for width
        // 100 and stroke 4 the radius is 48 and the outer edge reaches 50.
        canvas.drawCircle(
            width / 2f, height / 2f,
            (width - strokeWidth) / 2f, paint
        )

        // 内实心圆
        paint.shader = linearGradient
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            width / 2f, height / 2f,
            width * fillScale / 2f, paint
        )
    }

    private fun drawProgressRing(canvas: Canvas) {
        drawBackgroundCircle(canvas)
        // 底层圆环
        paint.color = Color.WHITE
        paint.shader = null
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        canvas.drawCircle(
            width / 2f, height / 2f,
            (width - strokeWidth) / 2f, paint
        )

        // 进度弧线
        paint.color = Color.RED
        paint.shader = linearGradient
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        // currentProgress is a percentage, so 25 gives a 90° sweep, drawn clockwise from -90°, the
        // top of the circle.
        val sweepAngle = (currentProgress / 100f * 360)
        canvas.drawArc(arcRect, -90f, sweepAngle, false, paint)

        // 中间实心圆
        paint.shader = linearGradient
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            width / 2f, height / 2f,
            width * fillScale / 2f, paint
        )
    }

    private fun drawComplete(canvas: Canvas) {
        drawIdle(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        when (currentState) {
            IDLE -> drawIdle(canvas)
            PROGRESS -> drawProgressRing(canvas)
            COMPLETE -> drawComplete(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //初始化画布参数
        val initRadius = 0f
        val initRadius1 = 0f
        val strokeOffset = strokeWidth / 2f
        // Insetting by half the stroke puts the arc on the same circle as the white ring, provided
        // the view is square.
        arcRect = RectF(
            initRadius + strokeOffset,
            initRadius1 + strokeOffset,
            w - strokeOffset,
            h - strokeOffset
        )
        outerRect = RectF(
            (width - width * outerScale) / 2f,
            (height - height * outerScale) / 2f,
            (width + width * outerScale) / 2f,
            (height + height * outerScale) / 2f
        )
        innerRect = RectF(
            (width - width * innerScale) / 2f,
            (height - height * innerScale) / 2f,
            (width + width * innerScale) / 2f,
            (height + height * innerScale) / 2f
        )
        // Reading the lazy gradient here creates it once the view has a real width.
        paint.shader = linearGradient
    }

    override fun getUIMode(): UIMode {
        return currentState
    }

    override fun setUIMode(state: UIMode) {
        currentState = state
    }

    override fun setProgress(progress: Float) {
        // Turns a 0–1 fraction into a whole percentage and truncates it, so 0.376 becomes 37.
        currentProgress = (progress * 100).toInt()
    }
}
