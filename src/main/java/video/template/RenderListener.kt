/*
 * Receives a renderer's progress, ready, failure, first-frame, output and finish reports.
 */
package video.template

interface RenderListener {
    fun onProgress(progress: Float, current: Int, total: Int)
    fun onReady()
    fun onFailed()
    fun onFirstFrame()
    fun onComplete(path: String)
    fun onFinished()
}
