/*
 * setRatio computes the box through fitBorder, either right away or after layout when the view has
 * no width yet. onDraw shades everything outside the box and outlines it, and onTouchEvent shifts
 * it by each drag step. Callers read the box with getClipBorder, which hands out a copy, so
 * outside code moves it only through setmClipBorder.
 */
package com.tellevo.videomake.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The crop box over the video: the largest box of the set ratio (width / height) that fits the
 * view, centred; dragging moves it inside the view. Coordinates are the view's (display) pixels.
 */
class ClipImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.WHITE }
    private val mask = Paint().apply { color = 0x88000000.toInt() }
    /**
     * Empty until setRatio or setmClipBorder runs, so nothing is shaded before then.
     */
    private var mClipBorder = Rect()
    private var ratio = 1f
    private var lastX = 0f
    private var lastY = 0f

    /** The width of the video as shown, which the clip border is measured in. */
    val displayWidth: Int get() = width

    /**
     * Returns a copy, so a caller's change to it doesn't move the box.
     */
    fun getClipBorder(): Rect = Rect(mClipBorder)

    fun setmClipBorder(border: Rect) {
        mClipBorder = Rect(border)
        invalidate()
    }

    fun setRatio(ratio: Float) {
        // A ratio of 0 or less falls back to a square box.
        this.ratio = if (ratio > 0) ratio else 1f
        // Before layout the width is 0, so the fit is posted to run once the view has a size.
        if (width > 0) fitBorder() else post { fitBorder() }
    }

    /**
     * Example: a 1080x600 view with ratio 16/9 gives h=607, which is over 600, so h=600 and
     * w=1066, and the box is (7, 0, 1073, 600).
     */
    private fun fitBorder() {
        var w = width
        var h = (w / ratio).toInt()
        if (h > height) {
            h = height
            w = (h * ratio).toInt()
        }
        setmClipBorder(Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = mClipBorder
        // The four mask bands are above, below, left of and right of the box.
        canvas.drawRect(0f, 0f, width.toFloat(), b.top.toFloat(), mask)
        canvas.drawRect(0f, b.bottom.toFloat(), width.toFloat(), height.toFloat(), mask)
        canvas.drawRect(0f, b.top.toFloat(), b.left.toFloat(), b.bottom.toFloat(), mask)
        canvas.drawRect(b.right.toFloat(), b.top.toFloat(), width.toFloat(), b.bottom.toFloat(), mask)
        canvas.drawRect(b, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
            MotionEvent.ACTION_MOVE -> {
                // The move is clamped to stay inside the view: for a box spanning 7..1073 in a
                // 1080-wide view, dx stays within -7..7.
                val dx = (event.x - lastX).toInt().coerceIn(-mClipBorder.left, width - mClipBorder.right)
                val dy = (event.y - lastY).toInt().coerceIn(-mClipBorder.top, height - mClipBorder.bottom)
                mClipBorder.offset(dx, dy)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
        }
        // Consumes every event so that the moves after ACTION_DOWN keep arriving.
        return true
    }
}
