package com.tellevo.videomake

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseBindingActivity
import app.binding.ActivityMainBinding
import app.dialogs.TermsConsentDialog
import app.home2.HomeFragment
import com.tellevo.videomake.activity.myworks.MyworksActivity
import tellevo.xqys.videomake.R

class MainActivity : BaseBindingActivity<ActivityMainBinding>() {

    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (redirectedToSplash) return
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.home_container, HomeFragment()).commit()
        }
        TermsConsentDialog.showIfNeeded(this)
        binding.myWorks.setOnClickListener { MyworksActivity.start(this) }
        // The preview's "my collect" step comes back here asking for the user's works.
        if (savedInstanceState == null && intent.getBooleanExtra("showCollect", false)) MyworksActivity.start(this)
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
