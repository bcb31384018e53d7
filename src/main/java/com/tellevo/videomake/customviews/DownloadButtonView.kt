/*
 * Draws a rounded-rectangle button filled with a horizontal gradient, and in PROGRESS mode paints
 * a second gradient over its left part in proportion to a 0–1 fraction. onSizeChanged sets the
 * bounds and the base gradient, so nothing is painted before the first layout pass. Callers set
 * mode and push values through setProgressFraction, which stores the fraction and redraws. onDraw
 * reads mode to choose what to paint.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import tellevo.xqys.videomake.R
import download.UIMode

class DownloadButtonView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet, defStyleAttr: Int = 0
) : View(context, attributes, defStyleAttr) {

    /**
     * View的宽
     */
    private var width = 0

    /**
     * View的高
     */
    private var height = 0

    /**
     * View的画布参数
     */
    private var bounds: RectF? = null

    /**
     * 画布的圆角半径
     */
    private var cornerRadius = 0f

    /**
     * 渐变画笔的开始Color
     */
    private var startColor = 0

    /**
     * 渐变画笔的结束Color
     */
    private var endColor = 0

    /**
     * Fills the rounded base; onSizeChanged replaces its shader with a gradient that spans the
     * full width.
     */
    private val progressPaint = Paint()

    private var bgPaint: Paint = Paint()
    private var tintPaint: Paint = Paint()
    var mode: UIMode = UIMode.IDLE
        set(value) {
            // field still holds the mode being left here, so the reset depends on the old mode
            // rather than the new one; only leaving PROGRESS goes through setProgressFraction and
            // so requests a redraw.
            when (field) {
                UIMode.IDLE -> {
                    progress = 0f
                }
                UIMode.PROGRESS -> {
                    setProgressFraction(0f)
                }

                UIMode.COMPLETE -> {
                    progress = 0f
                }
            }
            field = value
        }
    /**
     * Fraction of the view width covered by the progress layer, read by drawProgress.
     */
    private var progress: Float = 0f

    init {
        //从ResId中获取Color
        startColor = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            context.getColor(R.color.gradient_start)
        } else {
            context.resources.getColor(R.color.gradient_start)
        }
        endColor = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            context.getColor(R.color.gradient_end)
        } else {
            context.resources.getColor(R.color.gradient_end)
        }
        progressPaint.isAntiAlias = true //用于防止边缘的锯齿
        progressPaint.isDither = true //用于防抖动
        progressPaint.style = Paint.Style.FILL
        progressPaint.strokeWidth =
            this@DownloadButtonView.resources.getDimension(R.dimen.try_button_height)
        bgPaint.isAntiAlias = true //用于防止边缘的锯齿
        bgPaint.isDither = true //用于防抖动
        bgPaint.style = Paint.Style.FILL
        bgPaint.strokeWidth =
            this@DownloadButtonView.resources.getDimension(R.dimen.try_button_height)
        cornerRadius = this@DownloadButtonView.resources.getDimension(R.dimen.connerRadius)
        tintPaint.color = this@DownloadButtonView.resources.getColor(R.color.tab_color_gradient)
        tintPaint.isAntiAlias = true //用于防止边缘的锯齿
        tintPaint.isDither = true //用于防抖动
        tintPaint.style = Paint.Style.FILL
        setWillNotDraw(false) //需要调用onDraw方法
        // A software layer gives the view its own off-screen buffer, so the SRC_IN blend in
        // drawProgress combines with the rounded rectangle drawn just before it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * 绘制初始画布
     */
    private fun drawBase(canvas: Canvas) {   //圆角矩形
        // bounds stays null until the first onSizeChanged, so the base draws nothing before
        // layout.
        bounds?.let {
            canvas.drawRoundRect(it, cornerRadius, cornerRadius, progressPaint)
        }
    }

    /**
     * 绘制百分比进度
     */
    fun drawProgress(canvas: Canvas) {
        // The save/restore pair keeps the canvas state the same before and after this method.
        canvas.save()
        canvas.drawColor(Color.TRANSPARENT)
        //首先绘制出我们的第一层，为目标层
        drawBase(canvas)
        //创建画笔并画笔渐变色
        val paint =
            Paint().apply {
                // The gradient runs from x=0 to width*progress, so the whole start-to-end colour
                // range is squeezed into the filled part: with width 200 and progress 0.5 it spans
                // 0..100. SRC_IN keeps the source only where the rounded base already has pixels,
                // so the corners stay rounded.
                shader = LinearGradient(
                    0f,
                    0f,
                    (getWidth() * progress).toFloat(),
                    0f,
                    startColor,
                    endColor,
                    Shader.TileMode.REPEAT
                )
                //设置图形混合模式
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            }
        //绘制第二层，为源图层
        canvas.drawRect(
            RectF(0f, 0f, (getWidth() * progress).toFloat(), getHeight().toFloat()), paint
        )
        canvas.restore()
    }

    /**
     * Stores the fraction and invalidates, so the next onDraw uses it when mode is PROGRESS.
     */
    fun setProgressFraction(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (mode) {
            UIMode.IDLE -> {
                drawBase(canvas)
            }
            UIMode.PROGRESS -> {
                drawBase(canvas)
                drawProgress(canvas)
            }
            UIMode.COMPLETE -> {
                drawBase(canvas)
                drawBase(canvas)
            }
        }
    }

    //当View的大小改变时被调用
    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        // Bounds and the base gradient depend on the size, so both are rebuilt on every size
        // change; the gradient spans 0..width of the new size.
        super.onSizeChanged(width, height, oldw, oldh)
        //初始化画布参数
        bounds =
            RectF(0f, 0f, width.toFloat(), height.toFloat()) //设置个新的长方形
        this.width = width
        this.height = height
        //设置渐变色
        progressPaint.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            startColor,
            endColor,
            Shader.TileMode.REPEAT
        )
    }
}
