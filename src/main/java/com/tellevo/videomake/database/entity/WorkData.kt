/*
 * Serializable record of one work; every field has a default, so it can be built without
 * arguments.
 */
package com.tellevo.videomake.database.entity

import java.io.Serializable

data class WorkData(
    var sId: String = "",
    var name: String = "",
    var type: Int = 0,
    var duration: Int = 0,
    var workPath: String = "",
    var width:Int = 1,
    var height:Int = 1,
    var createdTime: Long = 0
) : Serializable
