/*
 * Holds a fusion job's id, preparation time and optional result URL.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class FusionResult(
        var jobId: String,
        var prepareTime: String,
        var fusion_url: String?

) : Serializable
