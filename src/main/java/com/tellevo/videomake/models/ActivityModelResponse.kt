/*
 * Serializable holder for an optional activity list that is null by default.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class ActivityModelResponse(
        var activity_list: List<ActivityModel>? = null
) : Serializable
