package th

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

object VideoMetadataUtils {
    /** The rotation tag of the video at [uri], or null when it can't be read (an image, a bad file). */
    fun getMetadata(context: Context, uri: Uri): String? {
        val retriever = MediaMetadataRetriever()
        return try {
            if (uri.scheme == null) retriever.setDataSource(uri.path) else retriever.setDataSource(context, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    /** Degrees (0, 90, 180 or 270); 0 when unknown. */
    fun getRotation(metadata: String?): Int = metadata?.toIntOrNull() ?: 0
}
