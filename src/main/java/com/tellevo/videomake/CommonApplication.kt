package com.tellevo.videomake

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import app.analytics.WeChatInitializer
import com.tellevo.videomake.notification.NotificationPublisher
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.template2.TemplateManager
import stubs.video.VideoProxy

class CommonApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        WeChatInitializer.initialize()
        NotificationPublisher.scheduleReminders(this)
        TemplateManager.copyFontsAsync(this)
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

        /** The proxy that hands the players a playable address for a video. */
        @JvmStatic
        fun getProxy(context: Context?): VideoProxy? = VideoProxy()

        /** 0 for a device with under 3 GB of memory, 1 under 6 GB, else 2: how rich the lists may be. */
        fun getDeviceLevel(): Int {
            val memory = ActivityManager.MemoryInfo()
            (instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
            val gigabytes = memory.totalMem / (1024L * 1024 * 1024)
            return when {
                gigabytes < 3 -> 0
                gigabytes < 6 -> 1
                else -> 2
            }
        }
    }
}
