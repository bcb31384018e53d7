/*
 * Runs once per cold launch and then hands off to MainActivity. It assigns a random avatar group
 * the first time and stores the system locale country and the detected supported country in
 * AppPreferences. It drops a duplicate launcher start, logs any push "type" extra, shows the
 * splash layout and starts watermark creation on a background thread. It then starts MainActivity
 * and finishes at once.
 */
package com.tellevo.videomake.activity.splashactivity

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.blankj.utilcode.util.FileUtils
import com.tellevo.videomake.MainActivity
import androidx.appcompat.app.AppCompatActivity
import app.helper.ActivityHelper
import imaging.createTextBitmap
import java.io.File
import java.util.Locale
import kotlin.concurrent.thread
import app.media.CountryDetector
import app.media.ImageSaver
import app.prefs.AppPreferences
import app.prefs.avatarGroup
import app.prefs.countryCodeName
import app.prefs.setAvatarGroup
import app.prefs.setCountryCode
import app.prefs.setCountryCodeName
import app.prefs.setLanguageCountryCode
import tellevo.xqys.videomake.R
import app.storage.StoragePaths
import viewmodel.SplashViewModel

class SplashActivity : AppCompatActivity() {

    private var launchType: String = ""

    private var launchSource: String = ""

    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 头像组尚未设置时随机分配一个
        val savedAvatarGroup = AppPreferences.avatarGroup
        // A negative value means no group has been chosen yet. Values 1 to 49 pick group 0 and
        // values 50 to 100 pick group 1, so group 1 gets 51 of the 100 outcomes.
        if (savedAvatarGroup < 0) {
            // 随机选择一个组（0或1）
            val randomGroup = (1..100).random()
            if (randomGroup < 50) {
                // 使用第一组
                AppPreferences.setAvatarGroup(0)
            } else {
                // 使用第二组
                AppPreferences.setAvatarGroup(1)
            }
        }

        val config = resources.configuration
        val locale = config.locale
        val countryCodeSystem = locale.country
        AppPreferences.setLanguageCountryCode(countryCodeSystem)
        // When no supported country is found, toCountryId receives "" and the stored name also
        // becomes "".
        val countryCode = CountryDetector.getSupportedCountry(this)
        val countryId = CountryDetector.toCountryId(countryCode ?: "")
        AppPreferences.setCountryCode(countryId)
        // Locale.ROOT makes the upper-casing independent of the device locale, so "us" always
        // becomes "US".
        val countryName = countryCode?.uppercase(Locale.ROOT) ?: ""
        AppPreferences.setCountryCodeName(countryName)
        AnalyticsTracker.logEvent(
            "CountryName",
            mapOf(
                "name" to AppPreferences.countryCodeName
            )
        )
        // A MAIN/LAUNCHER intent on an activity that is not the task root means the task already
        // exists. Finishing here returns the user to that task instead of stacking a second
        // launch. The country preferences and the analytics event above have already run by this
        // point.
        if (!isTaskRoot) {
            //防止从桌面重复起启动
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        val type = intent.getStringExtra("type")
        if (!type.isNullOrEmpty()) {
            AnalyticsTracker.logClickPushOpenApp(type)
        }
        ActivityHelper.setupLaunchWindow(this)

        setContentView(R.layout.activity_splash)

        // 水印图片不存在时在后台生成
        thread {
            val path = StoragePaths.getTempFilePath("waterMark.png")
            val file = FileUtils.isFileExists(path)
            if (!file) {
                val textBitmap = createTextBitmap("此内容为AI生成")
                FileUtils.createOrExistsFile(path)
                ImageSaver.saveBitmap(textBitmap, File(path))
            }
        }

        resources.getBoolean(R.bool.nesidd)
        MainActivity.start(
            this,
            launchType = launchType,
            launchSource = launchSource
        )
        // Finishing keeps the splash out of the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    /**
     * super is not called, so Back is ignored while the splash is showing.
     */
    override fun onBackPressed() {
        // 空的
    }
}
