package fc

import com.ralvarex.video.nativejni.VideoNative
import java.io.File

/**
 * Gives a rendered template its sound: the engine's video at the output path is set aside as the
 * work file, then muxed back into the output path with the engine's encoded sound or, where there
 * is none, with the background music cut to the video's length. Runs on the calling thread, so the
 * output is complete when export returns.
 */
object VideoExporter {

    /** Told the finished output, or why there is none. */
    open class Callback {
        open fun onSuccess(outputPath: String) {}
        open fun onFailed(reason: String) {}
    }

    fun export(
        backgroundAudioPath: String?,
        outputPath: String?,
        audioPath: String?,
        workPath: String,
        callback: Callback,
        seconds: Int
    ) {
        if (!isFile(outputPath)) {
            callback.onFailed("no rendered video at $outputPath")
            return
        }
        val output = File(outputPath!!)
        val sound = if (isFile(audioPath)) audioPath else cutMusic(backgroundAudioPath, workPath, seconds)
        if (sound != null) {
            output.copyTo(File(workPath), true)
            output.delete()
            VideoNative.H264AACMuxer(workPath, sound, outputPath)
        }
        if (output.length() > 0L) callback.onSuccess(outputPath) else callback.onFailed("mux failed")
    }

    private fun isFile(path: String?) = !path.isNullOrEmpty() && File(path).isFile

    /** The music's first [seconds] beside the work file, or null without music or when the cut fails. */
    private fun cutMusic(musicPath: String?, workPath: String, seconds: Int): String? {
        if (!isFile(musicPath)) return null
        val cut = "$workPath.music.aac"
        val length = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        VideoNative.cutMp3(musicPath, cut, "", "00:00:00", length)
        return if (isFile(cut)) cut else null
    }
}
