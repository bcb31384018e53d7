/*
 * A path split into root and segments; an empty root means the path is relative.
 */
package util.filepath

import java.io.File

public data class FilePathComponents(
    val root: File,
    val segments: List<File>
) {
    val isRooted: Boolean
        get() = root.path.length > 0

    val segmentCount: Int
        get() = segments.size
}
