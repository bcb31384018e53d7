/*
 * Closes a nullable resource and keeps the body's exception as the primary one.
 */
package util.filepath

import java.io.Closeable

fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->         try {
        close()
    } catch (closeException: Throwable) {
        // A failure in close is attached to the original cause.
        cause.addSuppressed(closeException)
    }
}
