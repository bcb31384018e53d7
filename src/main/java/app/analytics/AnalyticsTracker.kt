/*
 * Turns app events into log output. Each log method builds a key–value map from its arguments, and
 * for some events from values read from AppPreferences at call time, then passes it to logEvent.
 * logEvent splits the data into two records: a Bundle that keeps only non-empty strings and longs,
 * plus the app version and country, and a JSONObject that keeps every entry, plus channel, tdid
 * and uid. It writes both under the event name with Log.i. No state is kept between calls, so the
 * methods can be called in any order, and a failure while building an event is caught inside
 * logEvent rather than passed to the caller.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.prefs.AppPreferences
import app.prefs.getIsVip2
import app.prefs.materialName
import app.prefs.tdid
import app.prefs.uId
import com.blankj.utilcode.util.AppUtils
import com.tellevo.videomake.CommonApplication
import org.json.JSONObject
import tellevo.xqys.videomake.R
import java.util.Locale

/**
 * 数据分析追踪器
 * 提供数据埋点和统计功能，支持多种事件类型的记录
 */
object AnalyticsTracker {
    /** The form in which screens and Java code reach the tracker. */
    @JvmField
    val instance = this

    /**
     * 记录事件
     * @param eventName 事件名称
     * @param map 事件参数
     */
    fun logEvent(eventName: String, map: Map<String, Any?> = mutableMapOf()) {
        // The whole build runs in one try block, so an exception from a put, the string resource
        // lookup or the preference reads below drops this one event and is logged rather than
        // reaching the caller.
        try {
            val eventItem = Bundle()
            val json = JSONObject()

            // 构建事件参数
            for ((key, value) in map) {
                // Only String and Long values reach the Bundle, and a String only when
                // TextUtils.isEmpty is false; Int, Boolean and other values go to the JSON alone.
                // For example, logSearch with isVip 1 puts Where and ResultName in both records
                // but IsVIP only in the JSON.
                if (value is String) {
                    if (!TextUtils.isEmpty(value)) {
                        eventItem.putString(key, value)
                    }
                } else if (value is Long) {
                    eventItem.putLong(key, value)
                }
                // Every entry, whatever its type, is written to the JSON; on Android's JSONObject
                // a null value removes the key rather than storing it.
                json.put(key, value)
            }

            // 添加公共参数
            eventItem.putString("Version", AppUtils.getAppVersionName())
            // The default locale's country falls back to "US" when null and, like the app version,
            // goes only into the Bundle.
            var locale = Locale.getDefault().country
            if (locale == null) {
                locale = "US"
            }
            eventItem.putString("Locale", locale)

            // Channel, tdid and uid go only into the JSON and are written after the caller's
            // entries, so a caller key of the same name, such as uid in logShowCompletedPage or
            // tdid in logFirstLaunch, is overwritten with the value read here.
            val channel = CommonApplication.getContext().getString(R.string.channel_key)
            json.put("Channel", channel)
            json.put("tdid", AppPreferences.tdid)
            json.put("uid", AppPreferences.uId)

            // No analytics service is joined here: the event is recorded in the log.
            Log.i("AnalyticsTracker", "$eventName $eventItem $json")
        } catch (erro: Exception) {
            // A null message is replaced so that Log.e always gets a string; the event itself is
            // not recorded.
            Log.e("floggerFailed", erro.localizedMessage?:"" as String)
        }
    }

    // 以下是各种事件记录方法
    /**
     * 记录进入视频页面
     */
    fun logNlShowViewPage() {
        // Each of the four NL_ events attaches the materialName stored in AppPreferences at the
        // moment of the call, not a value passed in.
        logEvent("NL_ShowViewPage", mapOf("materialName" to AppPreferences.materialName))
    }

    /**
     * 记录点击返回按钮
     */
    fun logNlClickBack() {
        logEvent("NL_ClickBack", mapOf("materialName" to AppPreferences.materialName))
    }

    /**
     * 记录保存视频
     */
    fun logNlSaveVideo() {
        logEvent("NL_SaveVideo", mapOf("materialName" to AppPreferences.materialName))
    }

    /**
     * 记录分享视频
     */
    fun logNlShareVideo() {
        logEvent("NL_ShareVideo", mapOf("materialName" to AppPreferences.materialName))
    }

    /**
     * 记录保存视频
     * @param videoName 视频名称
     * @param videoType 视频类型
     * @param where 保存位置
     */
    fun logSaveVideo(videoName: String, videoType: String, where: String = "other") {
        // Where defaults to "other" when the caller omits it; all three values are strings, so
        // each appears in both records unless it is empty.
        logEvent(
            "SaveVideo",
            mapOf(
                "VideoName" to videoName,
                "VideoType" to videoType,
                "Where" to where
            )
        )
    }

    /**
     * 记录搜索操作
     * @param where 搜索位置
     * @param resultName 结果名称
     * @param isVip 是否VIP用户
     */
    fun logSearch(where: String, resultName: String, isVip: Int) {
        logEvent(
            "Search",
            mapOf(
                "Where" to where,
                "ResultName" to resultName,
                "IsVIP" to isVip
            )
        )
    }

    /**
     * 记录搜索关键词
     * @param where 搜索位置
     * @param key 搜索关键词
     */
    fun logSearchKey(where: String, key: String) {
        logEvent(
            "SearchKey",
            mapOf(
                "Where" to where,
                "Key" to key
            )
        )
    }

    /**
     * 记录分享模板
     * @param videoName 模板名称
     * @param videoType 视频类型
     */
    fun logShareTemplate(videoName: String, videoType: String) {
        // IsVIP here comes from AppPreferences.getIsVip2() at call time rather than from the
        // caller; whether it reaches the Bundle depends on its runtime type, per the rule in
        // logEvent.
        logEvent(
            "ShareTemplate",
            mapOf(
                "VideoName" to videoName,
                "IsVIP" to AppPreferences.getIsVip2(),
                "VideoType" to videoType
            )
        )
    }

    /**
     * 记录显示完成页面
     * @param videoName 视频名称
     * @param videoType 视频类型
     */
    fun logShowCompletedPage(videoName: String, videoType: String) {
        // uid is also written by logEvent into the JSON, so the JSON keeps the later read of the
        // same preference, while the Bundle gets this entry only if it is a non-empty String or a
        // Long.
        logEvent(
            "ShowCompletedPage",
            mapOf(
                "VideoName" to videoName,
                "VideoType" to videoType,
                "uid" to AppPreferences.uId
            )
        )
    }

    /**
     * 记录显示预览页面
     * @param videoName 视频名称
     */
    fun logShowPreview(videoName: String) {
        logEvent(
            "ShowPreview",
            mapOf(
                "VideoName" to videoName,
                "uid" to AppPreferences.uId
            )
        )
    }

    /**
     * 记录显示视频模板
     * @param videoName 模板名称
     */
    fun logShowVideoTemplate(videoName: String) {
        logEvent(
            "ShowVideoTemplate",
            mapOf("VideoName" to videoName)
        )
    }

    /**
     * 记录选择照片
     * @param isGetPhoto 是否成功选择照片
     */
    fun logChoosePhoto(isGetPhoto: Boolean) {
        // The Boolean is turned into a string so the result also lands in the Bundle, which would
        // drop a Boolean: true gives "Succeed", false gives "NotAvailable".
        logEvent(
            "ChoosePhoto",
            mapOf("Result" to if (isGetPhoto) "Succeed" else "NotAvailable")
        )
    }

    /**
     * 记录从预览页面返回
     * @param videoName 视频名称
     */
    fun logClickBackFromPreview(videoName: String) {
        logEvent(
            "ClickBackFromPreview",
            mapOf("VideoName" to videoName)
        )
    }

    /**
     * 记录点击购买
     * @param where 购买位置
     */
    fun logClickPurchase(where: String) {
        logEvent(
            "ClickPurchase",
            mapOf(
                "Where" to where,
                "uid" to AppPreferences.uId
            )
        )
    }

    /**
     * 记录点击推送打开应用
     * @param type 推送ID
     */
    fun logClickPushOpenApp(type: String) {
        logEvent(
            "ClickPushOpenApp",
            mapOf("pushID" to type)
        )
    }

    /**
     * 记录点击替换素材
     * @param videoName 视频名称
     * @param materialType 素材类型
     */
    fun logClickReplaceMaterial(videoName: String, materialType: String) {
        logEvent(
            "ClickReplaceMaterial",
            mapOf(
                "VideoName" to videoName,
                "MaterialType" to materialType
            )
        )
    }

    /**
     * 记录点击使用FX模板
     * @param videoName 模板名称
     */
    fun logClickUseFxTemplate(videoName: String) {
        logEvent(
            "ClickUseFxTemplate",
            mapOf(
                "VideoName" to videoName,
                "uid" to AppPreferences.uId
            )
        )
    }

    /**
     * 记录点击使用幻灯片模板
     * @param videoName 模板名称
     * @param count 图片数量
     */
    fun logClickUseSlideTemplate(videoName: String, count: Int) {
        // PicCount is an Int, so it appears only in the JSON record.
        logEvent(
            "ClickUseSlideTemplate",
            mapOf(
                "VideoName" to videoName,
                "PicCount" to count,
                "uid" to AppPreferences.uId
            )
        )
    }

    /**
     * 记录点击视频
     * @param category 分类
     * @param videoName 视频名称
     * @param isVip 是否VIP用户
     * @param effect 视频类型
     * @param mode 模式
     */
    fun logClickVideo(
        category: String,
        videoName: String,
        isVip: Int,
        effect: Int,
        mode: String
    ) {
        // The numeric effect code is mapped to a readable VideoType. For example, effect 2 gives
        // "ChangeFace", and any code outside 0 to 3, such as 7 or -1, gives "Unknown" rather than
        // failing; isVip stays an Int and goes only to the JSON.
        val effectStr = when (effect) {
            0 -> "Slides"
            1 -> "Fx"
            2 -> "ChangeFace"
            3 -> "Discovery"
            else -> "Unknown"
        }
        logEvent(
            "ClickVideo",
            mapOf(
                "Category" to category,
                "VideoName" to videoName,
                "IsVIP" to isVip,
                "VideoType" to effectStr,
                "Mode" to mode
            )
        )
    }

    /**
     * 记录完成替换内容
     * @param type 内容类型
     */
    fun logFinishReplaceContent(type: String) {
        logEvent(
            "FinishReplaceContent",
            mapOf("ContentType" to type)
        )
    }

    /**
     * 记录照片使用情况
     * @param isUse 是否使用照片
     */
    fun logIsUsePhoto(isUse: Int) {
        // isUse is an Int, so, like position in logRecommendPosition, it is kept only in the JSON.
        logEvent(
            "IsUsePhoto",
            mapOf("isUse" to isUse)
        )
    }

    /**
     * 记录购买服务器验证失败
     * @param orderId 订单ID
     */
    fun logPurchaseCheckServerFailed(orderId: String) {
        logEvent(
            "PurchaseCheckServerFailed",
            mapOf("orderId" to orderId)
        )
    }

    /**
     * 记录推荐位置
     * @param position 位置
     */
    fun logRecommendPosition(position: Int) {
        logEvent(
            "RecommendPosition",
            mapOf("position" to position)
        )
    }

    /**
     * 记录显示标签页面
     * @param tag 标签名称
     */
    fun logShowTagPage(tag: String) {
        logEvent(
            "ShowTagPage",
            mapOf("TagName" to tag)
        )
    }

    /**
     * 记录点击标签
     * @param tag 标签名称
     */
    fun logClickTag(tag: String) {
        logEvent(
            "ClickTag",
            mapOf("TagName" to tag)
        )
    }

    /**
     * 记录首次启动
     */
    fun logFirstLaunch() {
        // WeChatInitializer.initialize calls this only while the firstLaunch preference is false;
        // logEvent overwrites the tdid entry here in the JSON with its own read of tdid.
        logEvent("FirstLaunch", mapOf("tdid" to AppPreferences.tdid))
    }

    /**
     * 附加上下文
     * @param context 应用上下文
     */
    fun attachContext(context: Context) {
    }

    /**
     * 记录数据加载失败
     * @param reason 失败原因
     */
    fun logLoadDataFailed(reason: String) {
        logEvent("LoadDataFailed", mapOf("reason" to reason))
    }

    /**
     * 记录登出成功
     */
    fun logLogoutSucceed() {
        // With no map the default empty one is used, so these parameterless events carry only the
        // common fields: Version and Locale in the Bundle, and Channel, tdid and uid in the JSON.
        logEvent("LogoutSucceed")
    }

    /**
     * 记录来自视频的音乐
     */
    fun logMusicFromVideo() {
        logEvent("MusicFromVideo")
    }

    /**
     * 记录刷新
     */
    fun logRefresh() {
        logEvent("Refresh")
    }

    /**
     * 记录分享到更多应用
     */
    fun logShareToMore() {
        logEvent("ShareToMore")
    }

    /**
     * 记录显示登录
     */
    fun logShowLogin() {
        logEvent("ShowLogin")
    }

    /**
     * 记录保存后显示弹窗
     */
    fun logShowPopUpAfterSave() {
        logEvent("ShowPopUpAfterSave")
    }

    /**
     * 记录显示手机验证
     */
    fun logShowVerificationPhone() {
        logEvent("ShowVerificationPhone")
    }

    /**
     * 记录手机验证成功
     */
    fun logVerificationPhoneSucceed() {
        logEvent("VerificationPhoneSucceed")
    }

    /**
     * 记录更改验证成功
     */
    fun logChangeVerificationSucceed() {
        logEvent("ChangeVerificationSucceed")
    }

    /**
     * 记录点击下载模板
     */
    fun logClickDownloadTemplate() {
        logEvent("ClickDownloadTemplate")
    }

    /**
     * 记录点击生成模板
     */
    fun logClickGenerateTemplate() {
        logEvent("ClickGenerateTemplate")
    }

    /**
     * 记录点击帮助登录
     */
    fun logClickHelpLogin() {
        logEvent("ClickHelpLogin")
    }

    /**
     * 记录点击登出
     */
    fun logClickLogout() {
        logEvent("ClickLogout")
    }

    /**
     * 记录点击不再提醒
     */
    fun logClickNoReminder() {
        logEvent("ClickNoReminder")
    }

    /**
     * 记录点击RM按钮
     */
    fun logClickRMButton() {
        logEvent("ClickRMButton")
    }

    /**
     * 记录点击搜索视频
     */
    fun logClickSearchVideo() {
        logEvent("ClickSearchVideo")
    }

    /**
     * 记录关闭保存后弹窗
     */
    fun logClosePopUpAfterSave() {
        logEvent("ClosePopUpAfterSave")
    }

    /**
     * 记录拒绝权限
     */
    fun logDenyPermission() {
        logEvent("DenyPermission")
    }

    /**
     * 记录生成模板成功
     */
    fun logGenerateTemplateSuccess() {
        logEvent("GenerateTemplateSuccess")
    }

    /**
     * 记录加载数据成功
     */
    fun logLoadDataSuccess() {
        logEvent("LoadDataSuccess")
    }
}
