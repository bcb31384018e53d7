package com.tellevo.videomake.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The music's wave under the trim window: even bars across its width (which the editor sets). */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF999999.toInt() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var x = 0f
        var i = 0
        while (x < width) {
            val h = height * (0.3f + 0.6f * ((i * 7) % 5) / 4f)
            canvas.drawRect(x, (height - h) / 2, x + 4f, (height + h) / 2, paint)
            x += 10f
            i++
        }
    }
}
