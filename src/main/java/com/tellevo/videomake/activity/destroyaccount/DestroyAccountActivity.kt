/*
 * Hosts the account-deletion screen and owns the state its click listeners share: each listener
 * receives this activity and reads binding and viewModel directly, which is why viewModel is
 * public. Tapping the destroy view calls viewModel.post() only when the agreement view is
 * selected, and the result LiveData then drives onDeleteResult.
 */
package com.tellevo.videomake.activity.destroyaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.analytics.AnalyticsTracker
import app.base.BaseBindingActivity
import app.binding.ActivityDestroyAccountBinding
import app.dialogs.DialogUtils
import app.account.AvatarManager
import app.helper.ActivityHelper
import result.ResultViewModel

class DestroyAccountActivity : BaseBindingActivity<ActivityDestroyAccountBinding>() {

    val viewModel: ResultViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupWindow(this)
        initListeners()
    }

    private fun onDeleteResult(result: Pair<Int, String>) {
        // A first value of 0 means failure and shows second as a centered toast; any other value
        // logs through AnalyticsTracker, calls AvatarManager.clear() and finishes the screen.
        if (result.first == 0) {
            DialogUtils.showCenteredToast(result.second)
        } else {
            AnalyticsTracker.logLogoutSucceed()
            AvatarManager.clear()
            finish()
        }
    }

    private fun initListeners() {
        with(binding.ivArgee) { setOnClickListener(ArgeeClickListener(this, 500,this@DestroyAccountActivity)) }
        with(binding.ivClose) { setOnClickListener(CloseClickListener(this, 500,this@DestroyAccountActivity)) }
        with(binding.tvDestroy) { setOnClickListener(DestroyClickListener(this, 500,this@DestroyAccountActivity)) }
        // The observer is bound to this activity's lifecycle, so results arrive only while the
        // activity is started.
        viewModel.result.observe(this) { onDeleteResult(it) }
    }

    override fun createBinding(): ActivityDestroyAccountBinding {
        return ActivityDestroyAccountBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DestroyAccountActivity::class.java)
            context.startActivity(intent)
        }
    }
}
