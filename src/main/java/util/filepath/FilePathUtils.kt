package util.filepath

import java.io.File

/**
 * Returns the number of leading root characters. With '/' as the separator: "/a" gives 1, "C:/a"
 * gives 3, "C:" gives 2, "//host/share/x" gives 13, and "a/b" gives 0.
 */
internal fun getRootLength(path: String): Int {
    // Find the first path separator character.
    val length = path.indexOf(File.separatorChar)

    if (length == 0) {
        // A path starting with two separators: the root runs through the separator that follows the second name
        if (path.length > 1 && path[1] == File.separatorChar) {
            var index = path.indexOf(File.separatorChar, 2)
            if (index >= 0) {
                index = path.indexOf(File.separatorChar, index + 1)
                // With no separator after the share name, the whole path is root, so
                // "//host/share" gives 12.
                return if (index >= 0) index + 1 else path.length
            }
        }
        // Otherwise the root is the leading separator
        return 1
    } else if (length > 0 && path[length - 1] == ':') {
        // If the first separator follows a :, the root is that plus the separator
        return length + 1
    } else if (length == -1 && path.contains(':')) {
        // If there is a : but no separator, the root is the entire path
        return path.length
    }

    // Otherwise the path is relative and has no root
    return 0
}

/**
 * Splits this path into its root and its segments.
 * The root is an empty path for a relative path.
 */
public fun File.toComponents(): FilePathComponents{
    // A trailing separator yields a final empty segment, so "a/b/" splits into "a", "b" and "".
    val path = path
    val rootLength = getRootLength(path)
    val rootName = path.substring(0, rootLength)
    val rest = path.substring(rootLength)
    val segments = when {
        rest.isEmpty() -> listOf()
        else -> rest.split(File.separatorChar).map { File("$it") }
    }
    return FilePathComponents(File( rootName), segments)
}
