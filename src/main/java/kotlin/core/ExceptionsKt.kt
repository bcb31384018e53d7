/*
 * Adds exception as suppressed on this throwable through ThrowableHelper, skipping
 * self-suppression.
 */
package kotlin.core

import app.util.ThrowableHelper as PlatformSupport

inline fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) {
        PlatformSupport.INSTANCE.addSuppressed(this, exception)
    }
}
