/*
 * Sends each Logger call to the matching android.util.Log level with the same tag and message.
 */
package app.log

import android.util.Log

class AndroidLogger: Logger {
    override fun debug(tag: String, msg: String) { Log.d(tag, msg) }
    override fun warn(tag: String, msg: String) { Log.w(tag, msg) }
    override fun error(tag: String, msg: String?, error: Throwable?) { Log.e(tag, msg, error) }
    override fun info(tag: String, msg: String) { Log.i(tag, msg) }
}
