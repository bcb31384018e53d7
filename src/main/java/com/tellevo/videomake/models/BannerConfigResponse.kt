/*
 * Wraps the list of region-grouped BannerList entries as one Serializable response.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class BannerConfigResponse(
    var config: MutableList<BannerList>
):Serializable
