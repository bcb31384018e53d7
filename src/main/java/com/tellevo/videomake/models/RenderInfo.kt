package com.tellevo.videomake.models

import android.graphics.Rect
import java.io.Serializable

/**
 * One replaceable slot of a template in the editor: its key in the engine's media map, its kind
 * ([RenderType] value) and what the user put in it (`story`: a text, or a media file's path).
 * Passed to the compose screen as a Serializable extra.
 */
class RenderInfo(
    var renderMapKey: String,
    var label: String?,
    var type: Int,
    var story: String?,
    durationInUs: Double = 0.0,
    aspectWidth: Int = 0,
    aspectHeight: Int = 0,
    hasBackgroud: String = "",
    backgroundValue: Int = 100,
) : Serializable {
    // The slot's length in seconds as the template gives it
    var time: Double = durationInUs
    var width: Int = aspectWidth
    var height: Int = aspectHeight

    // The engine's key for this slot's sound volume, and that volume in percent
    var volumeMapKey: String = hasBackgroud
    var audioValue: Int = backgroundValue

    // Text slots: the longest text and the line count, and the placeholder shown in the editor
    var maxStrWidth: Int = 0
    var lineCount: Int = 0
    val maxSize: Int
        get() = maxStrWidth
    val maxLine: Int
        get() = lineCount
    val chinesePlaceholder: String?
        get() = label
    var textFontPath: String? = null

    // Image slots
    var isClearerProcessingImage: Boolean = false
    var bgSticker: String = ""
    var fgSticker: String = ""
    var transform: Boolean = false
    var preProcessMode: Int = 0
    var cutoutAlignMode: Int = 0
    var imageMatrix: FloatArray? = null

    // What the user picked: the original file (before crop or trim) and, for a video, its crop,
    // start and the engine's video info
    var storyIsVideo: Boolean = false
    var originStoryPath: String? = null
    var videoInfo: String? = null
    @Transient
    var videoCropRect: Rect? = null
    var originStarMs: Int = 0

    // Recorded-video slots: the speed actions of the template, and the user's copy of them
    var defaultAdjustSpeedModel: MutableList<ActionModel> = ArrayList()
    var adjustSpeedModel: MutableList<ActionModel> = ArrayList()
}
