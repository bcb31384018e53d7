package com.tellevo.videomake.database.entity

/**
 * A multi-scene template: sId is the template id, scene its scene list as JSON text.
 */
data class SceneGroupTemplate(
    var sId: String,
    var sceneJsonPath: String?,
    var sceneResourceFolderPath: String?,
    var width: Int?,
    var height: Int?,
    var sceneName: String?,
    var sceneThumbnailPath: String?,
    var videoPreviewUrl: String?,
    var youtubePreviewUrl: String?,
    var scene: String?,
    var frameRate: Int?,
    var fpsLength: Int?
)
