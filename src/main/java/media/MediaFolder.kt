package media

import android.net.Uri

/** A folder (MediaStore bucket) of the device's media; id -1 stands for all folders. Type: 0 all, 1 images, 2 videos. */
data class MediaFolder(
    var id: Long = -1,
    var name: String = "",
    var type: Int = 0,
    var count: Int = 0,
    var coverUri: Uri? = null
)
