package com.tellevo.videomake

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseBindingActivity
import app.binding.ActivityMainBinding
import app.dialogs.TermsConsentDialog

class MainActivity : BaseBindingActivity<ActivityMainBinding>() {

    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (redirectedToSplash) return
        TermsConsentDialog.showIfNeeded(this)
    }

    companion object {
        /**
         * Opens the home screen. [showCollect] asks for the user's works and favorites, [launchType]
         * and [launchSource] tell where the start came from.
         */
        fun start(
            context: Context,
            showCollect: Boolean = false,
            launchType: String = "",
            launchSource: String = ""
        ) {
            val intent = Intent(context, MainActivity::class.java)
                .putExtra("showCollect", showCollect)
                .putExtra("launchType", launchType)
                .putExtra("launchSource", launchSource)
            context.startActivity(intent)
        }
    }
}
