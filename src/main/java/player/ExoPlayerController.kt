package player

import com.google.android.exoplayer2.ExoPlayer

/**
 * Plays or pauses a background video on an ExoPlayer and releases it with its screen.
 */
class ExoPlayerController(private val player: ExoPlayer) {

    fun setPlaying(playing: Boolean) {
        player.playWhenReady = playing
    }

    fun release() {
        player.release()
    }
}
