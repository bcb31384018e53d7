package com.tellevo.videomake.models

import java.io.Serializable

/**
 * Two separate, nullable range lists. Either one may be absent.
 */
data class AdjustSpeedModel(
        var configPointAllTime: List<AdjustUnit>?,
        var userconfigPointAllTime: List<AdjustUnit>?
) : Serializable
