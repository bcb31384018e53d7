/*
 * Groups scene units, which start as an empty list, with optional background music and a nullable
 * user media map.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class SceneConfig(
    var scene: MutableList<SceneUnit> = mutableListOf(),
    var bgmusicinfo: BgMusicInfo? = null,
    var userMediaMap : MutableMap<String?,Any?>?=null
) : Serializable
