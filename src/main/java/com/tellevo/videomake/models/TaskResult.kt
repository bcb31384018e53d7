/*
 * Serializable pair of a task status code and a URL.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class TaskResult(
    var status: Int,
    var url: String
) : Serializable
