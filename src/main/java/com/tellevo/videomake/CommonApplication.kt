package com.tellevo.videomake

import android.app.ActivityManager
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

        /** How much the device can show: 0 low (a low-RAM device), 1 middle (< 4 GB), 2 high. */
        @JvmStatic
        fun getDeviceLevel(): Int {
            val manager = instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memory = ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
            return if (manager.isLowRamDevice) 0 else if (memory.totalMem < 4L shl 30) 1 else 2
        }
    }
}
