package cc

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.SystemClock
import com.ralvarex.video.nativejni.VideoNative
import kotlin.concurrent.thread

/**
 * The sound of the native engine's render: while started, a thread pulls the PCM that the engine
 * mixes for the rendered scenes (VideoNative.pullPcmData, 16-bit stereo at 44.1 kHz) and plays it
 * through an AudioTrack. stop() pauses it with the preview; reset() ends it and drops what is
 * still queued, for a render that finished or was cancelled.
 */
object RenderEngine {
    private const val SAMPLE_RATE = 44100
    private const val BYTES_PER_SECOND = SAMPLE_RATE * 2 * 2
    private const val CHUNK_BYTES = 4096

    private var track: AudioTrack? = null
    private var pump: Thread? = null

    @Volatile
    private var playing = false

    @Synchronized
    fun start() {
        if (playing) return
        val audio = track ?: AudioTrack(
            AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_16BIT, CHUNK_BYTES * 4, AudioTrack.MODE_STREAM
        ).also { track = it }
        audio.play()
        playing = true
        pump = thread(isDaemon = true, name = "RenderEngine") { play(audio) }
    }

    private fun play(audio: AudioTrack) {
        while (playing) {
            val began = SystemClock.uptimeMillis()
            val pcm = VideoNative.pullPcmData(CHUNK_BYTES)
            if (pcm != null && pcm.isNotEmpty() && audio.write(pcm, 0, pcm.size) < 0) return
            // Keeps to the sound's own pace where write returns before the chunk has played.
            val left = CHUNK_BYTES * 1000L / BYTES_PER_SECOND - (SystemClock.uptimeMillis() - began)
            if (left > 0) Thread.sleep(left)
        }
    }

    @Synchronized
    fun stop() {
        playing = false
        pump?.join()
        pump = null
        track?.pause()
    }

    @Synchronized
    fun reset() {
        stop()
        track?.flush()
        track?.release()
        track = null
    }
}
