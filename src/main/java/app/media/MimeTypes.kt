/*
 * Classifies a MIME type string as video, image or static image by exact comparison with MediaType
 * values after lowercasing.
 */
package app.media

/**
 *
 * 描述:媒体数据类型判断
 */
class MimeTypes {
    companion object {

        fun isVideo(mimeType: String): Boolean {
            // Matches the nine video constants from MPEG to AVI; a type with parameters, such as
            // one followed by "; codecs=", does not match, since comparison is exact.
            return MediaType.MPEG.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false) || MediaType.MP4.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false) || MediaType.QUICKTIME.mimeType.equals(
                toLowerOrEmpty(mimeType),
                ignoreCase = false
            ) //
                   || MediaType.THREEGPP.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false) || MediaType.THREEGPP2.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false) //
                   || MediaType.MKV.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false) || MediaType.WEBM.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false) //
                   || MediaType.TS.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false) || MediaType.AVI.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false)
        }

        fun isImage(mimeType: String?): Boolean {
            // Images are the static types plus GIF and WEBP, so image/gif counts as an image but
            // not as a static one.
            return isStaticImage(mimeType) || MediaType.GIF.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false) || MediaType.WEBP.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false)
        }

        fun isStaticImage(mimeType: String?): Boolean {
            // Static means JPEG, JPG, PNG or BMP.
            return MediaType.JPEG.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false) || MediaType.JPG.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false) || MediaType.PNG.mimeType.equals(
                toLowerOrEmpty(mimeType),
                ignoreCase = false
            ) || MediaType.BMP.mimeType.equals(toLowerOrEmpty(mimeType), ignoreCase = false)
        }

        fun toLowerOrEmpty(value: String?): String {
            // Null maps to the empty string, which equals no MediaType value, so every check
            // returns false for null.
            return value?.lowercase() ?: ""
        }
    }
}
