package com.tellevo.videomake.network

import app.prefs.AppPreferences
import app.prefs.uId

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Tellevo API 客户端
 */
object TellevoApiClient {

    /**
     * Read only once, in init; assigning it later leaves apiInstance unchanged. It must end with
     * "/"; paths starting with "/" drop the api/video/ segment. The system property
     * tellevo.api.url, when set, points it at another server (the stub server of stubs/).
     */
    var baseUrl = System.getProperty("tellevo.api.url") ?: "https://videoapi.example/api/video/"

    // 添加 token 到 X-Video-Token header
    private val authInterceptor = Interceptor { chain ->
        val original = chain.request()
        // Read on every request, so a new ID applies without rebuilding the client.
        val uId = AppPreferences.uId
        val builder = original.newBuilder()
            .header("Content-Type", "application/json")

        // With no ID, the request goes out without a token header.
        if (uId.isNotEmpty()) {
            builder.header("X-Video-Token", uId)
        }

        val request = builder.build()
        chain.proceed(request)
    }

    var apiInstance: TellevoApi

    // Kotlin callers use the getter form
    @JvmName("apiInstanceOf")
    fun getApiInstance(): TellevoApi = apiInstance

    init {
        // 创建 Retrofit
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())

        // 创建 OkHttpClient
        val clientBuilder = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)


        // 添加日志拦截器，token header 不写入日志
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        httpLoggingInterceptor.redactHeader("X-Video-Token")
        clientBuilder.addInterceptor(httpLoggingInterceptor)

        val retrofit = retrofitBuilder
            .client(clientBuilder.build())
            .build()

        apiInstance = retrofit.create(TellevoApi::class.java)
    }
}
