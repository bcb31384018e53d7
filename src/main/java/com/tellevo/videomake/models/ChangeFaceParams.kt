/*
 * Carries the three face-swap request ids and encrypts their JSON form.
 */
package com.tellevo.videomake.models

import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.Gson
import java.io.Serializable

/**
 *<pre>
 *     desc   : 请求换脸接口参数实体
 *
 *</pre>
 */
data class ChangeFaceParams(var project_id: String, var model_id : String, var template_face_id : String): Serializable{

    /**
     * The Gson JSON of this object is AES/CBC/PKCS7 encrypted with the fixed key and IV, and the
     * Base64 bytes become the returned String.
     */
    fun toJsonAES():String{
        var encryRes = EncryptUtils.encryptAES2Base64(
            Gson().toJson(this)?.toByteArray(),
            "YOUR_AES_KEY_16B".toByteArray(),
            "AES/CBC/PKCS7Padding",
            "YOUR_AES_IV_16BY".toByteArray()
        )

        //将得到的编码后的byte数组 转换成字符串类型 并返回
        return String(encryRes)
    }

}
