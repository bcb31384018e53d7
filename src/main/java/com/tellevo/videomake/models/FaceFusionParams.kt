package com.tellevo.videomake.models

import cb.e_2

import com.blankj.utilcode.util.EncryptUtils

import java.io.Serializable
import java.net.URLEncoder

import qj.c_2

data class FaceFusionParams(
    var model_id: String,
    var merge_infos: List<FaceParams>
) : Serializable {

    fun toJsonAES(): String {
        val json = e_2().r(this)
        val jsonBytes = json?.toByteArray(c_2.b)

        val aesKeyBytes = "YOUR_AES_KEY_16B".toByteArray(c_2.b)
        val aesIvBytes = "YOUR_AES_IV_16BY".toByteArray(c_2.b)

        var encrypt = EncryptUtils.encryptAES2Base64(
            jsonBytes,
            aesKeyBytes,
            "AES/CBC/PKCS7Padding",
            aesIvBytes
        )

        val cryptJson = String(encrypt, c_2.b)

        val encode = URLEncoder.encode(cryptJson)

        return encode
    }
}
