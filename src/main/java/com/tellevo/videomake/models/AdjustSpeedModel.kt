/*
 * Serializable pair of mutable AdjustUnit lists, and either list may be null.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class AdjustSpeedModel(
        var configPointAllTime: MutableList<AdjustUnit>?,
        var userconfigPointAllTime: MutableList<AdjustUnit>?
) : Serializable
