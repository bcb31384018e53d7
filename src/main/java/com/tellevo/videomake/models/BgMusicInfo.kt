/*
 * Bundles an audio file's path, key, volume, add and loop flags, and startFps/endFps bounds.
 */
package com.tellevo.videomake.models

data class BgMusicInfo(
    var audioFilePath: String,
    var audioKey: String,
    var audioVolume: Int,
    var isAdd: Boolean,
    var isLoop: Boolean,
    var startFps: Int,
    var endFps: Int
)
