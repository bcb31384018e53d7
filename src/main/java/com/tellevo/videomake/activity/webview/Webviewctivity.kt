/*
 * Shows a URL in a JavaScript-enabled WebView, with an optional "disagree" button. start() puts
 * the URL and the button flag into the intent. onCreate reads them, rewrites the fixed host from a
 * system property, loads the page and wires the back and disagree buttons. If the inherited
 * redirectedToSplash is true, the activity finishes before reading anything.
 */
package com.tellevo.videomake.activity.webview

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseBindingActivity
import com.tellevo.videomake.MainActivity
import app.binding.WebViewActivityBinding
import app.helper.ActivityHelper
import app.prefs.AppPreferences
import app.prefs.setAlreadyAgreeTerms
import tellevo.xqys.videomake.R

class Webviewctivity : BaseBindingActivity<WebViewActivityBinding>() {

    companion object {

        /**
         * needRightButton alone does not show the button. It appears only when the need_login
         * resource is also true.
         */
        fun start(context: Context, url: String, needRightButton: Boolean = false) {
            val intent = Intent(context, Webviewctivity::class.java)
            intent.putExtra(urlKey, url)
            intent.putExtra(needRightButtonKey, needRightButton)
            context.startActivity(intent)
        }

        val urlKey: String = "key_url"

        val needRightButtonKey: String = "need_right_button"

        private const val webHost = "https://www.host.example"
    }

    private var url: String? = null
    private var needRightButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (redirectedToSplash) {
            finish()
            return
        }

        readIntentExtras()
        setupWebView()
        setupAgreeButton()
        ActivityHelper.setupWindow(this)
    }

    override fun createBinding(): WebViewActivityBinding {
        return WebViewActivityBinding.inflate(layoutInflater)
    }

    private class DefaultWebChromeClient : WebChromeClient()

    /**
     * Any SSL error cancels the request, so the page stops loading instead of proceeding.
     */
    private class SslCancelWebViewClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel() // 停止加载
        }
    }

    /**
     * Disagree stores the terms as not agreed, closes this page and opens MainActivity. The button
     * stays unclickable for 500 ms so a double tap cannot run this twice.
     */
    private fun setupAgreeButton() {
        with(binding.btnDisagree) {
            setOnClickListener {
                this.isClickable = false
                AppPreferences.setAlreadyAgreeTerms(false)
                finish()
                MainActivity.start(context = this@Webviewctivity)
                postDelayed({ this.isClickable = true }, 500)
            }
        }
    }

    private fun readIntentExtras() {
        // The setting tellevo.web.url points the pages' fixed host at another server (the stub server)
        url = intent.getStringExtra(urlKey)?.replace(webHost, System.getProperty("tellevo.web.url") ?: webHost)
        needRightButton = intent.getBooleanExtra(needRightButtonKey, false)
    }

    private fun setupWebView() {
        // The back button uses the same 500 ms click lock as the disagree button.
        with(binding.ivBack) {
            setOnClickListener {
                this.isClickable = false
                onBackPressed()
                postDelayed({ this.isClickable = true }, 500)
            }
        }

        binding.webView.settings.javaScriptEnabled = true
        val urlString = url
        // With a null URL, nothing is loaded and the disagree button keeps the visibility set in
        // the layout.
        if (urlString != null) {
            binding.webView.webViewClient = SslCancelWebViewClient()
            binding.webView.loadUrl(urlString)
            binding.webView.webChromeClient = DefaultWebChromeClient()
            binding.btnDisagree.visibility = if (needRightButton && resources.getBoolean(R.bool.need_login)) View.VISIBLE else View.GONE
        }
    }
}
