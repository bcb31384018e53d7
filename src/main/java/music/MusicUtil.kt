package music

import app.log.AppLog

/**
 * Answers the engine's play-music event (VideoNative.ENGINE_EVENT_PLAYEMUSIC). The screens play
 * the music themselves, so the event is only logged and acknowledged.
 */
object MusicUtil {
    @JvmStatic
    fun handleMusic(msg: String): String {
        AppLog.debug("MusicUtil", "handleMusic $msg")
        return "true"
    }
}
