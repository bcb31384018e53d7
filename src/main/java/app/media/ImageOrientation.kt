/*
 * Turns EXIF orientation tags into degrees (0, 90, 180 or 270) and swaps a size's width and height
 * for quarter turns.
 */
package app.media

import android.media.ExifInterface
import android.util.Size
import java.io.IOException

object ImageOrientation {
    fun rotateSize(size: Size, rotation: Int): Size {
        var rotatedSize = size
        when (rotation) {
            // For 90 or 270, 1920x1080 becomes 1080x1920; any other value returns the input size
            // unchanged.
            90 -> rotatedSize = Size(size.height, size.width)
            270 -> rotatedSize = Size(size.height, size.width)
        }
        return rotatedSize
    }

    fun getExifRotation(path: String?): Int {
        var rotation = 0;
        try {
            // A null path throws NullPointerException, which the IOException catch below does not
            // handle; an IOException leaves rotation at 0.
            val exif = ExifInterface(path!!);
            val type = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            rotation = when (type) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                ExifInterface.ORIENTATION_NORMAL -> 0
                else -> {
                    0
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
        return rotation;
    }
}
