/*
 * Shows a selfie image given by URI and lets the user confirm it or retake it, returning the
 * outcome to the activity that launched it. The companion start() puts the URI, face path and two
 * flags into an Intent and launches for result; onCreate reads them back under the same keys,
 * chooses how the image is scaled and loads it with Glide. Confirming opens a dialog that cannot
 * be cancelled. On the first process the URI is returned at once; otherwise viewModel checks the
 * face path first, and a rejection ends the activity with RESULT_CANCELED and a tip toast.
 */
package com.tellevo.videomake.activity.confirmselfie

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import app.analytics.AnalyticsTracker
import app.base.BaseBindingActivity
import app.binding.ActivityConfirmSelfieBinding
import app.binding.DialogUseFaceTipBinding
import app.dialogs.runIfActivityAlive
import app.dialogs.showCenteredToast
import app.dialogs.showToast
import app.prefs.AppPreferences
import app.prefs.setAvatarFromCamera
import app.viewmodel.ConfirmSelfieViewModel
import com.bumptech.glide.Glide
import tellevo.xqys.videomake.R

class ConfirmSelfieActivity : BaseBindingActivity<ActivityConfirmSelfieBinding>() {

    val viewModel by viewModels<ConfirmSelfieViewModel>()
    /**
     * These four values can be read from outside but are assigned only in onCreate, from the
     * Intent extras.
     */
    var fromSnapselfie = false
        private set
    var firstProcess = false
        private set
    var facePath = ""
        private set
    var uri = ""
        private set

    override fun onBackPressed() {
        super.onBackPressed()
        // Logs 0, as the retake button does; a successful confirm logs 1.
        AnalyticsTracker.instance.logIsUsePhoto(0)
    }

    override fun createBinding(): ActivityConfirmSelfieBinding {
        return ActivityConfirmSelfieBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When redirectedToSplash is true, the activity finishes before it reads any extras or
        // touches the binding.
        if (redirectedToSplash) {
            finish()
            return
        }

        // orEmpty turns a missing extra into an empty string instead of null, and the boolean
        // extras default to false.
        uri = intent.getStringExtra(getUriKey()).orEmpty()
        facePath = intent.getStringExtra(getFacePathKey()).orEmpty()
        fromSnapselfie = intent.getBooleanExtra(getFromSnapselfieKey(), false)
        firstProcess = intent.getBooleanExtra(getFirstProcessKey(), false)
        // Camera selfies fill the view and are cropped. Picked images are shown whole, and the
        // retake label changes to the re-choose text.
        if (fromSnapselfie) {
            binding.selfieView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            binding.selfieView.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.retakeText.text = getString(R.string.re_choose)
        }

        runIfActivityAlive {
            Glide.with(this@ConfirmSelfieActivity)
                .load(uri)
                .into(binding.selfieView)
        }

        bindClickListeners()
    }

    fun bindClickListeners() {
        binding.retakeText.clickWithLock {
            setResult(RESULT_CANCELED)
            AnalyticsTracker.instance.logIsUsePhoto(0)
            finish()
        }
        binding.confirmText.clickWithLock {
            // On the first process the check by viewModel is skipped, and the URI is returned as
            // soon as the dialog is confirmed.
            if (firstProcess) {
                showConfirmDialog {
                    val data = Intent()
                    data.putExtra(getOriginPathKey(), uri)
                    setResult(RESULT_OK, data)
                    AppPreferences.setAvatarFromCamera(fromSnapselfie)
                    AnalyticsTracker.instance.logIsUsePhoto(1)
                    finish()
                }
            } else {
                showConfirmDialog {
                    showLoadingDialog()
                    // The three lambdas handle a response, an error and completion; completion
                    // does nothing.
                    viewModel.checkSelfie(facePath).subscribe({ response ->
                        dismissAllDialogs()
                        // A rejected selfie finishes with RESULT_CANCELED and no data, and shows
                        // the tips text from the response.
                        if (response.is_reject) {
                            setResult(RESULT_CANCELED)
                            showToast(response.tips)
                            finish()
                        } else {
                            val data = Intent()
                            data.putExtra(getOriginPathKey(), uri)
                            setResult(RESULT_OK, data)
                            AppPreferences.setAvatarFromCamera(fromSnapselfie)
                            AnalyticsTracker.instance.logIsUsePhoto(1)
                            finish()
                        }
                    }, { e ->
                        dismissAllDialogs()
                        // On error the activity stays open, so the user can confirm again. The
                        // message falls back to toString when localizedMessage is null.
                        showCenteredToast(e.localizedMessage ?: e.toString())
                    }, {})
                }
            }
        }
        // Unlike the retake button and system back, this path logs nothing.
        binding.backView.clickWithLock(500) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    fun showConfirmDialog(callBack: () -> Unit) {
        // The dialog can't be closed by back or by touching outside it, so only its two buttons
        // dismiss it.
        val dialog = Dialog(this, R.style.BaseDialog)
        val dialogBinding = DialogUseFaceTipBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setWindowAnimations(R.style.Base_Animation_AppCompat_Dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.create()
        dialog.show()
        dialogBinding.tvCancel.clickWithLock(500) {
            dialog.dismiss()
        }
        dialogBinding.tvConfirm.clickWithLock(500) {
            // callBack runs before dismiss, so finish() may already have been called when the
            // dialog closes.
            callBack.invoke()
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * start passes this code to startActivityForResult, so the caller can match it in
         * onActivityResult through getRequestCode().
         */
        private const val REQUEST_CODE = 1001
        private const val KEY_URI = "key_uri"
        private const val KEY_FROM_SNAPSELFIE = "key_from_snapselfie"
        private const val KEY_FACE_PATH = "face_path"
        private const val KEY_ORIGIN_PATH = "origin_path"
        private const val KEY_FIRST_PROCESS = "key_first_process"
        fun getFacePathKey() = KEY_FACE_PATH
        fun getFirstProcessKey() = KEY_FIRST_PROCESS
        fun getFromSnapselfieKey() = KEY_FROM_SNAPSELFIE
        fun getOriginPathKey() = KEY_ORIGIN_PATH
        fun getUriKey() = KEY_URI
        fun getRequestCode() = REQUEST_CODE
        /**
         * The context must be an Activity because the result is delivered back to it.
         */
        fun start(context: Activity, uri: String, facePath: String, fromSnapselfie: Boolean, firstProcess: Boolean) {
            val intent = Intent(context, ConfirmSelfieActivity::class.java)
            intent.putExtra(getUriKey(), uri)
            intent.putExtra(getFacePathKey(), facePath)
            intent.putExtra(getFromSnapselfieKey(), fromSnapselfie)
            intent.putExtra(getFirstProcessKey(), firstProcess)
            context.startActivityForResult(intent, getRequestCode())
        }
    }
}

// Makes the view unclickable for [delay] ms after each click to ignore repeated taps.
private inline fun View.clickWithLock(delay: Long = 500L, crossinline action: () -> Unit) {
    setOnClickListener {
        isClickable = false
        action()
        // With the default 500 ms, a second tap 200 ms after the first is ignored, while one at
        // 600 ms runs action again.
        postDelayed({ isClickable = true }, delay)
    }
}
