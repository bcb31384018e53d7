/*
 * Pairs a task id with its AvatarGoodResult list as one Serializable object.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class AvatarTaskGoodResult(
    var taskId: String,
    var result: MutableList<AvatarGoodResult>
) : Serializable
