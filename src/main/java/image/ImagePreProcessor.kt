package image

import android.graphics.Bitmap

/**
 * STAND-IN for the image pre-processing (the subject cutout of templates with preProcessMode 1),
 * which needs a segmentation model that can't be had here. It separates nothing: the result is
 * the image as it is, with false for "a subject was cut out".
 */
object ImagePreProcessor {
    fun process(bitmap: Bitmap?): Pair<Bitmap?, Boolean> = Pair(bitmap, false)
}
