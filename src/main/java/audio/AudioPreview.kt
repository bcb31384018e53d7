package audio

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * 编辑页背景音乐试听：一个 MediaPlayer，在 startMs 与 endMs 之间循环播放。
 */
object AudioPreview {

    var startMs = 0
    var endMs = 0
    private var volume = 1.0f
    private var player: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())

    // Polls every 50 ms and loops back to startMs once the position reaches endMs.
    private val loopCheck = object : Runnable {
        override fun run() {
            val current = player ?: return
            try {
                if (endMs > 0 && current.currentPosition >= endMs) {
                    current.seekTo(startMs)
                }
            } catch (e: Exception) {
            }
            handler.postDelayed(this, 50L)
        }
    }

    /**
     * Plays path from startMs. A negative start or end keeps the current startMs / endMs.
     */
    fun play(path: String?, start: Int, end: Int) {
        release()
        if (path.isNullOrEmpty()) return
        if (start >= 0) startMs = start
        if (end >= 0) endMs = end
        try {
            val mediaPlayer = MediaPlayer()
            player = mediaPlayer
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepare()
            mediaPlayer.setVolume(volume, volume)
            mediaPlayer.seekTo(startMs)
            mediaPlayer.start()
            handler.post(loopCheck)
        } catch (e: Exception) {
            release()
        }
    }

    fun seekTo(ms: Int) {
        try {
            player?.seekTo(ms)
        } catch (e: Exception) {
        }
    }

    /** The volume is kept for the next play, too (0..1). */
    fun setVolume(value: Float) {
        volume = value
        try {
            player?.setVolume(value, value)
        } catch (e: Exception) {
        }
    }

    fun release() {
        handler.removeCallbacks(loopCheck)
        try {
            player?.release()
        } catch (e: Exception) {
        }
        player = null
    }
}
