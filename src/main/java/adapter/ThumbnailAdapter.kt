/*
 * Supplies count fixed-size ImageView cells, each showing one frame decoded from the video file.
 * Frames are cached by position in frames, so a cell scrolled back into view is not decoded again.
 */
package adapter

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The strip of frames under the trimmed video: [count] cells of [itemWidth] x [height] px, cell i
 * showing the frame at i * (duration / 4) ms of the video at [sourcePath].
 */
class ThumbnailAdapter(
    private val count: Int,
    private val height: Int,
    private val itemWidth: Int,
    private val duration: Int,
    private val sourcePath: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val frames = HashMap<Int, Bitmap?>()

    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(itemWidth, height)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * For position 3 and duration 8000, the frame is taken at 3 * 8000 / 4 = 6000 ms. getOrPut
     * also recomputes when the stored value is null, so a frame that failed is tried again on the
     * next bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageBitmap(frames.getOrPut(position) { frameAt(position * duration / 4L) })
    }

    private fun frameAt(timeMs: Long): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(sourcePath)
            // The time is converted to microseconds. OPTION_CLOSEST_SYNC returns the nearest sync
            // frame, which can lie away from the requested time.
            retriever.getScaledFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, itemWidth, height)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
