package com.tellevo.videomake.database.entity

import java.io.Serializable

/**
 * A finished photo work; workDir holds its files, as workPath does for a WorkData video.
 */
data class ImageWorkData(
    var sId: String = "",
    var name: String = "",
    var type: Int = 0,
    var workDir: String = "",
    var template: String = "",
    var width: Int = 1,
    var height: Int = 1,
    var createdTime: Long = 0
) : Serializable
