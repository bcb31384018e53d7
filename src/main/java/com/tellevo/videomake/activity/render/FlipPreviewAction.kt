/*
 * Flips a rendered bitmap upside down and saves it to the thumbnail path. It then posts a step to
 * the UI thread that loads that file into the thumbnail view through
 * DialogUtils.runIfActivityAlive. The flip and the save run on whichever thread invokes the
 * action, and only the image load is moved to the main thread.
 */
package com.tellevo.videomake.activity.render

import android.graphics.Bitmap
import android.graphics.Matrix

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import app.dialogs.DialogUtils
import app.media.ImageSaver
import app.storage.StoragePaths

import java.io.File

class FlipPreviewAction(
    private val width: Int,
    private val height: Int,
    private val bitmap: Bitmap,
    private val activity: RenderActivity
) : () -> Unit {
    override fun invoke() {
        flipAndSaveBitmap()
    }

    private fun flipAndSaveBitmap() {
        // flip vertically before saving
        val matrix = Matrix().apply {
            // Scaling y by -1 around the centre point mirrors top and bottom while keeping the
            // image within its bounds. The filter flag passed to createBitmap smooths the
            // transformed pixels.
            postScale(1f, -1f, width / 2f, height / 2f)
        }
        val flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        ImageSaver.saveBitmap(flipped, File(StoragePaths.thumbnailPath))
        // Glide and the view must be used on the main thread, so the preview is posted there only
        // after the file has been written.
        activity.runOnUiThread {
            showPreview(activity)
        }
    }

    private fun showPreview(activity: RenderActivity) {
        DialogUtils.runIfActivityAlive(activity, PreviewImageAction(activity))
    }

    class PreviewImageAction(
        private val activity: RenderActivity
    ) : () -> Unit {
        override fun invoke() {
            loadPreviewImage()
        }

        private fun loadPreviewImage() {
            // Both caches are skipped because every save overwrites the same path, and a cached
            // copy would show the previous thumbnail.
            Glide.with(activity).load(StoragePaths.thumbnailPath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(activity.binding.ivThumbnail)
        }
    }
}
