/*
 * Lists the image and video formats the media code recognises, each enum constant carrying its
 * MIME type string through the abstract mimeType property. MimeTypes compares lowercased input
 * against these strings, so each value here is written in lowercase.
 */
package app.media

enum class MediaType {
    JPG {
        override val mimeType: String = "image/jpg"
    },
    JPEG {
        override val mimeType: String = "image/jpeg"
    },
    PNG {
        override val mimeType: String = "image/png"
    },
    GIF {
        override val mimeType: String = "image/gif"
    },
    BMP {
        // BMP uses image/x-ms-bmp, so an input of image/bmp does not match it.
        override val mimeType: String = "image/x-ms-bmp"
    },
    WEBP {
        override val mimeType: String = "image/webp"
    },
    MPEG {
        override val mimeType: String = "video/mpeg"
    },
    MP4 {
        override val mimeType: String = "video/mp4"
    },
    QUICKTIME {
        override val mimeType: String = "video/quicktime"
    },
    THREEGPP {
        override val mimeType: String = "video/3gpp"
    },
    THREEGPP2 {
        override val mimeType: String = "video/3gpp2"
    },
    MKV {
        override val mimeType: String = "video/x-matroska"
    },
    WEBM {
        override val mimeType: String = "video/webm"
    },
    TS {
        override val mimeType: String = "video/mp2ts"
    },
    AVI {
        override val mimeType: String = "video/avi"
    }
    ;

    abstract val mimeType: String
}
