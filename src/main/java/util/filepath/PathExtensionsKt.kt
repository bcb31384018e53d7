package util.filepath

import java.io.File

/**
 * Returns true when this path ends with the [other] path.
 */
infix fun File.endsWith(other: File): Boolean {
    val endComponents = this.toComponents()
    val startComponents = other.toComponents()

    return when {
        // A rooted other can only match the whole path, so File equality is used instead of a
        // segment tail.
        startComponents.isRooted ->
            this == other

        else -> {
            // For example, "/x/a/b" endsWith "a/b": 3 segments minus 2 gives offset 1, then
            // ["a","b"] is compared.
            val offset = endComponents.segmentCount - startComponents.segmentCount
            if (offset < 0)
                false
            else
                endComponents.segments.subList(offset, endComponents.segmentCount) == startComponents.segments
        }
    }
}

/**
 * Returns true when this path ends with the [other] path.
 */
infix fun File.endsWith(other: String): Boolean =
    endsWith(File(other))
