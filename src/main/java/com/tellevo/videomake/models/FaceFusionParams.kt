/*
 * Bundles a model id with per-face parameters and turns them into an encrypted, URL-encoded
 * string.
 */
package com.tellevo.videomake.models

import com.google.gson.Gson

import com.blankj.utilcode.util.EncryptUtils

import java.io.Serializable
import java.net.URLEncoder

import kotlin.text.Charsets

data class FaceFusionParams(
    var model_id: String,
    var merge_infos: List<FaceParams>
) : Serializable {

    /**
     * Serializes this object with Gson, encrypts the UTF-8 JSON with AES in CBC mode under a fixed
     * key and IV, and returns the Base64 ciphertext URL-encoded.
     */
    fun toJsonAES(): String {
        val json = Gson().toJson(this)
        val jsonBytes = json?.toByteArray(Charsets.UTF_8)

        val aesKeyBytes = "YOUR_AES_KEY_16B".toByteArray(Charsets.UTF_8)
        val aesIvBytes = "YOUR_AES_IV_16BY".toByteArray(Charsets.UTF_8)

        var encrypt = EncryptUtils.encryptAES2Base64(
            jsonBytes,
            aesKeyBytes,
            "AES/CBC/PKCS7Padding",
            aesIvBytes
        )

        val cryptJson = String(encrypt, Charsets.UTF_8)

        // Escapes Base64 characters such as plus, slash and equals so the value survives in a
        // query string or form body.
        val encode = URLEncoder.encode(cryptJson)

        return encode
    }
}
