/*
 * Sets up the WeChat API client at startup and records a first-launch event once. initialize
 * resets tdid, then creates and registers the client through registerWxApi. It logs the first
 * launch only while the firstLaunch preference is false and then sets that preference to true, so
 * later starts skip the event.
 */
package app.analytics

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.prefs.AppPreferences
import app.prefs.androidId
import app.prefs.firstLaunch
import app.prefs.setAndroidId
import app.prefs.setFirstLaunch
import app.prefs.tdid
import com.blankj.utilcode.util.DeviceUtils
import com.tellevo.videomake.CommonApplication
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import wechat.Configs

object WeChatInitializer {

    /**
     * Both receivers re-register the app ID on the shared CommonApplication.api, so registerWxApi
     * must have assigned it before a broadcast arrives.
     */
    class WxRefreshReceiver : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            CommonApplication.api.registerApp(Configs.APP_ID)
        }
    }

    class WxRefreshReceiverApi34 : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            CommonApplication.api.registerApp(Configs.APP_ID)
        }
    }
    
    fun initialize() {
        // tdid is reset before logFirstLaunch runs, so the first-launch event carries the value
        // set here.
        AppPreferences.tdid = ""
        registerWxApi()

        // 初始化数据追踪
        AnalyticsTracker.attachContext(CommonApplication.getContext())
        if (!AppPreferences.firstLaunch) {
            AnalyticsTracker.logFirstLaunch()
            AppPreferences.setFirstLaunch(true)
        }
        
        // 获取 androidId
        if ("AAAAABBBBB" == AppPreferences.androidId) {
            AppPreferences.setAndroidId(DeviceUtils.getAndroidID())
        }
    }
    
    fun registerWxApi() {
        CommonApplication.api = WXAPIFactory.createWXAPI(CommonApplication.getContext(), Configs.APP_ID, true)
        CommonApplication.api.registerApp(Configs.APP_ID)
        val intentFilter = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        // From Android 14, a receiver registered at runtime must declare whether it is exported,
        // so the flagged overload is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            CommonApplication.getContext().registerReceiver(
                WxRefreshReceiverApi34(),
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            CommonApplication.getContext().registerReceiver(WxRefreshReceiver(), intentFilter)
        }
    }
}
