package utils

import android.media.MediaMetadataRetriever
import java.io.File

/** Tells whether a file is a readable media file (it exists, isn't empty and its metadata opens). */
object MediaValidator {
    fun isValid(path: String): Boolean {
        val file = File(path)
        if (!file.isFile || file.length() == 0L) return false
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            true
        } catch (e: Exception) {
            false
        } finally {
            retriever.release()
        }
    }
}
