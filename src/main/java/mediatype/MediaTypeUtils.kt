package mediatype

import android.webkit.MimeTypeMap
import app.media.MimeTypes

object MediaTypeUtils {
    /** Whether the file at [path] is a video, judged by its extension's mime type. */
    fun isVideo(path: String?): Boolean {
        val extension = path?.substringAfterLast('.', "")?.lowercase() ?: return false
        return MimeTypes.isVideo(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "video/$extension")
    }
}
