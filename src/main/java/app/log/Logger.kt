/*
 * Logging sink; error takes a nullable message and cause.
 */
package app.log

interface Logger {
    fun debug(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String?, error: Throwable?)
    fun info(tag: String, msg: String)
}
