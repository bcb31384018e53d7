/*
 * Serializable holder for a scene's JSON path, resource folder, id, pixel size and an optional
 * encryption flag.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class SceneEngineModel(

    var sceneJsonPath: String? = null,

    var sceneResourceFolderPath: String? = null,

    var sId: String? = null,

    var width: Int = 0,

    var height: Int = 0,

    var isZZTemplateFileEncryptionEnable: Boolean? = null

) : Serializable
