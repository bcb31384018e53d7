/*
 * Opens a crop editor for the activity's current render item. Videos go to the crop-and-trim
 * screen, which receives the path, aspect ratio, duration, crop rect, volume and start offset.
 * Images go to the image crop screen, which receives the path, ratio and matrix. Nothing opens
 * when the item or its story is null, but the tooltip is still hidden and the view is re-enabled
 * after delayMs.
 */
package com.tellevo.videomake.activity.render

import android.graphics.Rect
import android.view.View

import com.tellevo.videomake.activity.crop.CropImageActivity
import com.tellevo.videomake.activity.croptrimvideo.CropTrimVideoActivity

class CropClickListener(
    private val view: View,
    private val delayMs: Long,
    private val activity: RenderActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        activity.currentRender?.story?.let {
            if (activity.currentRender?.storyIsVideo == true) {
                // The ratio is width over height, with each side defaulting to 1 when missing, so
                // 1080x1920 gives 0.5625. The time is multiplied by 1000 and truncated, so 2.5
                // becomes 2500. The other fallbacks are an empty Rect, volume 100 and offset 0.
                CropTrimVideoActivity.start(
                    activity,
                    activity.currentRender?.originStoryPath ?: "",
                    (activity.currentRender?.width?.toFloat()
                        ?: 1f) / (activity.currentRender?.height?.toFloat() ?: 1f),
                    ((activity.currentRender?.time
                        ?: 1.0) * 1000).toInt(),
                    activity.currentRender?.videoCropRect ?: Rect(),
                    activity.currentRender?.audioValue ?: 100,
                    activity.currentRender?.originStarMs ?: 0
                )
            } else {
                // An empty FloatArray is passed when the item has no image matrix.
                CropImageActivity.launcher.start(
                    activity,
                    activity.currentRender?.originStoryPath ?: "",
                    (activity.currentRender?.width?.toFloat() ?: 1f
                            ) / (activity.currentRender?.height?.toFloat() ?: 1f),
                    activity.currentRender?.imageMatrix ?: FloatArray(0)
                )
            }
        }
        activity.hideTooltip()
        view.postDelayed(CropClickRunnable(view), delayMs)
    }
}
