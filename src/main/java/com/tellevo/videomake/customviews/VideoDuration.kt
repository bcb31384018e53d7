package com.tellevo.videomake.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The trim window over the music's wave: a frame the width of the view, and while playing a
 * cursor at the current position (a fraction 0..1 of the window).
 */
class VideoDuration @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFF3B5C.toInt(); strokeWidth = 4f }
    private var playing = false
    private var currentPos = 0f

    fun setPlaying(playing: Boolean) {
        this.playing = playing
        invalidate()
    }

    fun setCurrentPos(pos: Float) {
        currentPos = pos.coerceIn(0f, 1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.STROKE
        canvas.drawRect(2f, 2f, width - 2f, height - 2f, paint)
        if (playing) canvas.drawLine(currentPos * width, 0f, currentPos * width, height.toFloat(), paint)
    }
}
