/*
 * Serializable order payload with signing fields and order info, mapped to JSON by Gson.
 */
package com.tellevo.videomake.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WXRequestOrderModel(
        var appid: String,
        var noncestr: String,
        var order_id: String,
        @SerializedName("package")
        var package_name: String,
        var partnerid: String,
        var prepayid: String,
        var sign: String,
        var timestamp: String,
        var orderInfo:String
) : Serializable
