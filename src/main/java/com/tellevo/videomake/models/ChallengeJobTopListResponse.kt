/*
 * Response holder pairing a nullable UserJobModel list with a finish flag that defaults to false.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class ChallengeJobTopListResponse(
    var list: List<UserJobModel>? = null,
    var finish: Boolean? = false
): Serializable
