package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/** Draws [text] in white on a transparent bitmap just large enough to hold it (the watermark). */
fun createTextBitmap(text: String): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 36f
    }
    val width = paint.measureText(text).toInt().coerceAtLeast(1)
    val metrics = paint.fontMetrics
    val height = (metrics.bottom - metrics.top).toInt().coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).drawText(text, 0f, -metrics.top, paint)
    return bitmap
}
