/*
 * The progress setter clamps the value and redraws the view. onDraw first draws the full grey
 * track and then the accent arc over it, in the same oval.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import tellevo.xqys.videomake.R

/**
 * A ring whose arc, clockwise from the top, covers the fraction progress (0..1) of the circle.
 */
class RingProgressBarWithText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    var progress: Float = 0f
        set(value) {
            // Out-of-range values are clamped: 1.5 becomes 1 and -0.2 becomes 0.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }
    private val ring = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = SizeUtils.dp2px(6f).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets the oval by half the stroke so that the thick ring isn't clipped at the view's
        // edges.
        val inset = paint.strokeWidth / 2
        ring.set(inset, inset, width - inset, height - inset)
        paint.color = ContextCompat.getColor(context, R.color.placeholder)
        canvas.drawArc(ring, 0f, 360f, false, paint)
        paint.color = ContextCompat.getColor(context, R.color.accent)
        // Starts at -90°, which is the top; progress 0.25 sweeps 90°, a quarter of the ring.
        canvas.drawArc(ring, -90f, 360f * progress, false, paint)
    }
}
