/*
 * Carries a text check result: rejection flag and the matched item.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class CheckTextContentResponse(
    var is_reject: Boolean ,
    //返回是哪个词违法
    var matched_item: String,
): Serializable
