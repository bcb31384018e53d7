package com.tellevo.videomake.models

import java.util.Locale

/**
 * One replaceable material of a template (an entry of its userInputArray): userInputType 0 is a
 * text, 1 an image, 2 a video, 100 a video or image, 1000 a recorded video.
 */
data class TemplateMaterial(
    var aspectHeight: Int,
    var aspectWidth: Int,
    var cnPlaceholder: String?,
    var enPlaceholder: String?,
    var jpPlaceholder: String?,
    var cht: String?,
    var renderMapKey: String,
    var volumeMapKey: String,
    var duration: Float,
    var userInputType: Int,
    var isCutout: Boolean = false,
    var beforeImg: String = "",
    var afterImg: String = "",
    var isPositionAdjustment: Boolean = false,
    var maxLenght: Int = 0,
    var maxLine: Int = 0,
    var preProcessMode: Int = 0,
    var cutoutAlignMode: Int = 0,
    var inputPath: String = "",
    var audioValue: Int = 100
) {
    // The text's maximum length
    val maxSize: Int
        get() = maxLenght

    // Background and foreground (qianjing) stickers of a cutout image
    val bgPath: String
        get() = beforeImg
    val qjPath: String
        get() = afterImg

    // The placeholder text in the user's language, picked as TakenWord picks its text
    val placeHolder: String?
        get() {
            val locale = Locale.getDefault().toString().lowercase()
            return when {
                locale.contains("zh") && (locale.contains("hant") || locale.contains("_tw") || locale.contains("_hk")) -> cht
                locale.contains("zh") -> cnPlaceholder
                locale.startsWith("ja") -> jpPlaceholder
                else -> enPlaceholder
            }
        }
}
