/*
 * Adds a common set of client parameters to each GET query or POST form and signs them with
 * HMAC-SHA1 before the request goes down the OkHttp chain. intercept collects the request's own
 * parameters, then adds the app version, a millisecond nonce and the stored device and account
 * identifiers. It passes a key-sorted map to hmacSha1WithParams and attaches the resulting value
 * as sign. Requests with other methods only get their Content-Type header replaced. The response
 * is rebuilt so that it points back at the original, unsigned request.
 */
package com.tellevo.videomake.network

import android.util.Base64
import app.dialogs.DialogUtils
import app.prefs.AppPreferences
import app.prefs.getAccountId
import app.prefs.getAndroidId
import app.prefs.getCountryCode
import app.prefs.getTDid
import app.prefs.getUId
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import java.nio.charset.Charset
import java.util.HashMap
import java.util.SortedMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

//添加通用签名参数
class SignatureInterceptor : Interceptor {
    val gson = Gson()

    /**
     * Builds the string "POST&", then each URL path segment prefixed by "/", then "&key=value" for
     * every map entry in iteration order, and returns the Base64 HMAC-SHA1 of that string. For
     * example, path /api/login with a=1 and b=2 gives "POST&/api/login&a=1&b=2". The prefix is
     * "POST&" for GET requests too.
     */
    fun hmacSha1WithParams(request: Request, sortedMap: SortedMap<*, *>): String {
        val builder = StringBuilder()
        builder.append("POST&")
        val pathSegments = request.url.pathSegments
        if (pathSegments != null) {
            for (path in pathSegments) {
                builder.append("/")
                builder.append(path)
            }
        }
        for ((key, value) in sortedMap) {
            builder.append("&")
            builder.append(key)
            builder.append("=")
            builder.append(value.toString())
        }

        val key = SecretKeySpec("HMAC_SECRET_PLACEHOLDER".toByteArray(Charset.defaultCharset()), "HmacSHA1")
        val mac: Mac = Mac.getInstance("HmacSHA1")
        mac.init(key)
        mac.update(builder.toString().toByteArray(Charset.defaultCharset()))
        // Base64.DEFAULT output ends with a newline, and trim strips it, so sign holds only the 28
        // characters that encode the 20-byte digest.
        return Base64.encodeToString(mac.doFinal(), Base64.DEFAULT).trim()
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Every outgoing request, GET included, is given a form-urlencoded Content-Type.
        val newRequestBuilder: Request.Builder = originalRequest.newBuilder().url(originalRequest.url)
            .removeHeader("Content-Type")
            .header("Content-Type", "application/x-www-form-urlencoded")
        System.currentTimeMillis()
        // Filled from the query string, so a repeated query name keeps only its last value. The
        // common parameters put in afterwards overwrite caller values that have the same name.
        var sortedParams = HashMap<String, Any?>()

        if (originalRequest.method == "GET") {

            if (originalRequest.url.querySize > 0) {
                for (i in 0 until originalRequest.url.querySize) {
                    val name = originalRequest.url.queryParameterName(i)
                    val value = originalRequest.url.queryParameterValue(i)
                    sortedParams.put(name, value)
                }
            }
            val urlBuilder = originalRequest.url.newBuilder()
            sortedParams.put("market", "android")
            sortedParams.put("version", AppUtils.getAppVersionName())
            sortedParams.put("nonce", System.currentTimeMillis())
            sortedParams.put("device_id", AppPreferences.getAndroidId())
            sortedParams.put("uid", AppPreferences.getUId())
            sortedParams.put("tdid", AppPreferences.getTDid())
            sortedParams.put("afid", AppPreferences.getTDid())
            // The signature is computed over a key-sorted copy that does not yet contain sign.
            val sortedMap = sortedParams.toSortedMap()
            val sign = hmacSha1WithParams(originalRequest, sortedMap)
            sortedParams.put("sign", sign)
            // setQueryParameter replaces any existing values of a name, so the URL ends up with
            // exactly one value per key. A null preference is sent as the text null.
            for ((key, value) in sortedParams) {
                urlBuilder.setQueryParameter(key, value.toString())
            }

            newRequestBuilder.url(urlBuilder.build())

        } else if (originalRequest.method == "POST") {
            val buffer = okio.Buffer()
            originalRequest.body?.writeTo(buffer)
            var charset: Charset = Charset.defaultCharset()
            originalRequest.body?.contentType()?.charset(charset)
            // Sorted by key, so the form fields and the signed string follow the same alphabetical
            // order.
            val sortedParams = sortedMapOf<String, Any?>()
            //首先取参数
            val requestBody = FormBody.Builder()
            // Only form bodies contribute fields, and any other body is replaced by a form that
            // holds just the common parameters.
            if (originalRequest.body is FormBody) {//针对POST形式
                //获取所传的参数
                val oldRequestBody = originalRequest.body as FormBody
                for (index in 0 until oldRequestBody.size) {
                    var key: String = oldRequestBody.name(index)
                    var value: String = oldRequestBody.value(index)
                    sortedParams[key] = value
                }
            }

            run {
                // The market value is google when DialogUtils.needLogin returns false, and android
                // otherwise.
                if (!DialogUtils.needLogin())
                    sortedParams["market"] = "google"
                else
                    sortedParams["market"] = "android"
                sortedParams["version"] = AppUtils.getAppVersionName()
                sortedParams["nonce"] = System.currentTimeMillis()
                sortedParams["device_id"] = AppPreferences.getAndroidId()
                sortedParams["uid"] = AppPreferences.getUId()
                sortedParams["tdid"] = AppPreferences.getTDid()
                // cid is taken from the stored country code only when the caller did not send one.
                if (sortedParams["cid"] == null)
                    sortedParams["cid"] = AppPreferences.getCountryCode()
                sortedParams["afid"] = AppPreferences.getTDid()
                sortedParams["sid"] = AppPreferences.getAccountId()
            }
            for ((key, value) in sortedParams) {//对SortedMap进行遍历
                // The form builder encodes each value, and the signature below covers the raw values.
                requestBody.add(key, value.toString())
            }
            // Signs the same map that filled the form, and sign is added afterwards, so it is not
            // part of its own input.
            var sign = hmacSha1WithParams(originalRequest, sortedParams)

            requestBody.add("sign", sign)
            newRequestBuilder.post(requestBody.build())
        }

        var response = chain.proceed(newRequestBuilder.build())

        // Code receiving this response sees the original request rather than the signed rewrite.
        response = response.newBuilder().request(originalRequest).build()

        return response
    }
}
