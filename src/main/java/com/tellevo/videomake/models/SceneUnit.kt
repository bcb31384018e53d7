/*
 * Serializable pairing of a main scene id with an optional scene identifier.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class SceneUnit(
    var mainSceneId: String,
    /**
     * 场景标识
     */
    var sceneIdentifier: String?
) : Serializable
