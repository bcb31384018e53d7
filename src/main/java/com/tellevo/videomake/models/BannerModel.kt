/*
 * Holds one banner's image, link, ordering and size fields; every parameter has a default, with
 * width 119 and heigth 70, so it can be built with no arguments.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class BannerModel(
    var cover: String = "",
    var type: Int = 0,
    var ios_url: String = "",
    var android_url: String = "",
    var pid: Int = 0,
    var regions: MutableList<String>? = mutableListOf(),
    var bannername: String? = "",

    var imgUrl: String = "",
    var cid: Int = 0,
    var orders: Int = 0,
    var width: Int = 119,
    var heigth: Int = 70,
    var title: String = ""

) : Serializable
