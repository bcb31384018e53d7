package com.tellevo.videomake.models

import java.io.Serializable

/**
 * 制作详情
 */
data class ChallengeJobDetailResponse(
    var template_id: String? = "",
    var job_list: List<UserJobModel>? = null,
    var finish: Boolean? = false
) : Serializable
