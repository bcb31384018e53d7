/*
 * Wraps a flat BannerModel list, with no region grouping, as one Serializable response.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class BannerResponse(
    var banners: MutableList<BannerModel>
):Serializable
