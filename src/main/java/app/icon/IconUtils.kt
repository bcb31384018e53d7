/*
 * Builds small square bitmaps for icons: initials drawn on a rounded background, or an image with
 * rounded corners, resized or centre-cropped. The functions do not depend on one another.
 */
package app.icon

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import java.util.Locale

/**
 * Throws IllegalStateException on empty text. For example, "ab" stays "ab", "john" gives "Jo" and
 * "john smith" gives "JS"; only the first two words count.
 */
fun String.toInitials(): String {
    check(isNotEmpty()) { "Icon text must have at least one symbol" }

    if (length == 1 || length == 2) {
        return this
    }

    // Text made only of spaces has no parts, so the whole string is used and its first two spaces
    // are returned.
    val partitions = split(" ").filter { it.isNotEmpty() }.ifEmpty { listOf(this) }

    var fl: String
    var sl: String
    if (partitions.size == 1) {
        // Divide to two:
        val p = partitions[0].take(2)
        fl = p.take(1).uppercase(Locale.getDefault())
        sl = p.drop(1).lowercase(Locale.getDefault())
    } else {
        // Use first letter of each part
        fl = partitions[0].substring(0, 1).uppercase(Locale.getDefault())
        sl = partitions[1].substring(0, 1).uppercase(Locale.getDefault())
    }

    return "$fl$sl"
}

fun Bitmap.roundCorners(size: Int, radius: Float): Bitmap {
    val output =
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val color = -0x10000
    val paint = Paint()
    val rect = Rect(0, 0, size, size)
    val rectF = RectF(rect)

    paint.setAntiAlias(true)
    canvas.drawARGB(0, 0, 0, 0)
    paint.setColor(color)
    canvas.drawRoundRect(rectF, radius, radius, paint)

    // The mask colour never shows: SRC_IN keeps the bitmap's pixels only where the rounded rect
    // was drawn.
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
    canvas.drawBitmap(this, rect, rect, paint)

    return output
}

fun createTextIcon(
    size: Int,
    text: String,
    textColorInt: Int,
    backgroundColorInt: Int,
    radius: Float
): Bitmap {
    val bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bm)

    val paint = Paint()
    val textPaint = Paint()
    val rect = Rect(0, 0, size, size)
    val rectF = RectF(rect)

    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = backgroundColorInt
    canvas.drawRoundRect(rectF, radius, radius, paint)

    textPaint.color = textColorInt
    textPaint.strokeWidth = 30.toFloat()
    // The text size is fixed at 45 px, whatever the icon size.
    textPaint.textSize = 45.toFloat()

    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    // Text starts at width/2 for one character and width/3 otherwise (integer division), then
    // shifts by half of ascent plus descent.
    val n = if (text.length == 1) 2 else 3

    val xPos = canvas.width / n + (textPaint.descent() + textPaint.ascent()) / 2

    // Places the baseline so the span from ascent to descent is centred vertically.
    val yPos = canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2
    val (textX, textY) = Pair(xPos, yPos)

    canvas.drawBitmap(bm, rect, rect, paint)
    canvas.drawText(text, textX, textY, textPaint)


    return bm
}


/**
 * Scales to width×width without filtering, so non-square input is stretched.
 */
fun Bitmap.resizeBitmap(width: Int): Bitmap =
    Bitmap.createScaledBitmap(this, width, width, false)

/**
 * Centre crop: a 400×300 bitmap starts at x 50, giving 300×300.
 */
fun Bitmap.cropToSquare(): Bitmap =
    if (width >= height) {
        Bitmap.createBitmap(this, width / 2 - height / 2, 0, height, height)
    } else {
        Bitmap.createBitmap(this, 0, height / 2 - width / 2, width, width)
    }
