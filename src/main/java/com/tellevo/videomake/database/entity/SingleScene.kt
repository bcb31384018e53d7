package com.tellevo.videomake.database.entity

/**
 * One installed scene of a template, keyed by its sId.
 */
data class SingleScene(
    var sId: String,
    var sceneJsonPath: String,
    var sceneResourceFolderPath: String,
    var width: Int,
    var height: Int,
    var sourceType: Int,
    var sceneName: String,
    var sceneThumbnailPath: String,
    var videoPreviewUrl: String,
    var youtubePreviewUrl: String,
    var frame_rate: Int,
    var fpsLength: Int
)
