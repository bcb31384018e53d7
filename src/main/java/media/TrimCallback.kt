package media

/** Progress of VideoTrimmer.trim: the cut file and the crop of the frame (frameW:frameH:x:y:w:h). */
interface TrimCallback {
    fun onStartTrim()
    fun onEndTrim(cutPath: String, videoInfo: String)
}
