/*
 * Holds nullable popup fields whose defaults are empty strings, zero ids and type, and 0.3f
 * percentage.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class PopUpContent(
    var cover: String? = "",
    var picname: String? = "",
    var type: Int? = 0,
    var id: Int? = 0,
    var percentage: Float? = 0.3f,
) : Serializable
