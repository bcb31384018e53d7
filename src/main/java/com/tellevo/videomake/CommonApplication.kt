package com.tellevo.videomake

import android.app.Application
import android.content.Context
import app.analytics.WeChatInitializer
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI

class CommonApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        WeChatInitializer.initialize()
    }

    companion object {
        lateinit var instance: Application

        /** Null until the application is created. */
        @get:JvmName("getContextOrNull")
        val context: Context?
            get() = if (::instance.isInitialized) instance else null

        /** The WeChat API, created by WeChatInitializer.registerWxApi. */
        lateinit var api: IWXAPI

        @JvmStatic
        fun getContext(): Context = instance

        /** The video cache proxy (its library is not served): a url or local path plays as it is. */
        @JvmStatic
        fun getSdk(context: Context?): UrlProxy = UrlProxy
    }

    object UrlProxy {
        fun resolveUrl(url: String?): String? = url
    }
}
