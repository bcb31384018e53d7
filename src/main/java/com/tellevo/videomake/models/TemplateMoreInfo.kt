package com.tellevo.videomake.models

/**
 * The template-wide settings of a template (its userInputArray entry with user input); the flags
 * are kept as the template's JSON gives them.
 */
data class TemplateMoreInfo(
    var isSpeedVideo: String,
    var isOtherScene: String,
    var isOtherSceneTime: String,
    var isOtherScenerenderKey: String,
    var isOtherScenevolumeKey: String,
    var automaticStop: String,
    var automaticStopTime: LinkedHashMap<String, String>,
    var allTime: String,
    var isPreviewType: String,
    var isLandscape: String,
    var sampleFileName: String,
    var sampleBGName: String,
    var previewVideoName: String,
    var isUserCostom: String,
    var takenword: LinkedHashMap<String, TakenWord>,
    var faceFusionInfo: ArrayList<FaceFusionInfo>,
    var faceInfos: List<FaceInfo>
)
