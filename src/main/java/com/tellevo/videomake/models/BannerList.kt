/*
 * Groups BannerModel entries under one region, which defaults to an empty string.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class BannerList(
    var region: String? = "",
    var banners: MutableList<BannerModel>
) : Serializable
