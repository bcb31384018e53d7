package media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.Size

/** Reads a video's frame size (rotation applied) and duration through MediaMetadataRetriever. */
object VideoProbe {
    class VideoInfo(val size: Size, val duration: Int) {
        fun getDurationMs(): Long = duration.toLong()
    }

    fun readSize(path: String): Size? = probe(path, null).size.takeIf { it.width > 0 && it.height > 0 }

    // The forms RenderViewModel reads (as MediaInfoReader): a video is valid when its frame size can be read
    fun isValidVideo(path: String): Boolean = readSize(path) != null
    fun getVideoSize(path: String): Size? = readSize(path)
    fun getDuration(path: String): VideoInfo = probe(path, null)

    /** A file that can't be read gives size 0x0 and duration 0. */
    fun probe(path: String, context: Context?): VideoInfo {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            fun int(key: Int) = retriever.extractMetadata(key)?.toIntOrNull() ?: 0
            val width = int(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = int(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val rotated = int(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) % 180 != 0
            VideoInfo(if (rotated) Size(height, width) else Size(width, height), int(MediaMetadataRetriever.METADATA_KEY_DURATION))
        } catch (e: Exception) {
            VideoInfo(Size(0, 0), 0)
        } finally {
            retriever.release()
        }
    }
}
