/*
 * Shared logging switch and target; logging starts disabled.
 */
package app.log

object LogRegistry {
    var logger: Logger? = AndroidLogger()
    var isEnabled = false
}
