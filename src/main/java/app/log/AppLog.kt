/*
 * Static logging entry points that forward to LogRegistry.logger. Each call returns at once unless
 * isEnabled is true, and does nothing while logger is null.
 */
package app.log

object AppLog {
    fun debug(tag: String, msg: String) {
        if (!LogRegistry.isEnabled) return
        LogRegistry.logger?.debug(tag, msg)
    }
    fun error(tag: String, msg: String) {
        if (!LogRegistry.isEnabled) return
        LogRegistry.logger?.error(tag, msg, null)
    }
    fun errorWithCause(tag: String, msg: String, error: Throwable) {
        if (!LogRegistry.isEnabled) return
        LogRegistry.logger?.error(tag, msg, error)
    }
    fun exception(tag: String, error: Throwable) {
        if (!LogRegistry.isEnabled) return
        // The message is the throwable's own message, which may be null.
        LogRegistry.logger?.error(tag, error.message, error)
    }
    fun info(tag: String, msg: String) {
        if (!LogRegistry.isEnabled) return
        LogRegistry.logger?.info(tag, msg)
    }
    fun warn(tag: String, msg: String) {
        if (!LogRegistry.isEnabled) return
        LogRegistry.logger?.warn(tag, msg)
    }
}
