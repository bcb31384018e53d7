package app.geometry

import android.graphics.Rect
import android.util.Size

/**
 * The crop of a picked photo or video for an editor slot: the largest rect of the slot's aspect
 * (width:height) centred in the frame. A slot without an aspect keeps the whole frame.
 */
object RectUtils {
    fun computeImageCropRect(frame: Rect, aspect: Size): Rect {
        if (aspect.width <= 0 || aspect.height <= 0) return Rect(frame)
        // Full width when the frame is taller than the aspect, else full height
        var width = frame.width()
        var height = (width.toLong() * aspect.height / aspect.width).toInt()
        if (height > frame.height()) {
            height = frame.height()
            width = (height.toLong() * aspect.width / aspect.height).toInt()
        }
        val left = frame.left + (frame.width() - width) / 2
        val top = frame.top + (frame.height() - height) / 2
        return Rect(left, top, left + width, top + height)
    }

    /** The same crop with even sides, as the video encoder's YUV 4:2:0 frames need. */
    fun computeVideoCropRect(frame: Rect, aspect: Size): Rect {
        val crop = computeImageCropRect(frame, aspect)
        return Rect(crop.left, crop.top, crop.right - crop.width() % 2, crop.bottom - crop.height() % 2)
    }
}
