/*
 * Holds a task_id string and a wait_seconds count, both Java-serializable.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class BeginTaskResult(
    var task_id: String,
    var wait_seconds: Int
) : Serializable
