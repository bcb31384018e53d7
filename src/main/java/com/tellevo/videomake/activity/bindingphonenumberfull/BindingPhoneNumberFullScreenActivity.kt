/*
 * Runs an SMS-code check for a logged-in user. Mode 1 binds a newly typed number, and modes 2 and
 * 3 first confirm the account's current number. Text watchers and click handlers call
 * PhoneCodeViewModel, and its sendCodeResult and codeResult LiveData set verifyState and
 * resultState. updateVerifyButton and updateErrorView turn those two states into the code button's
 * label and selection and the status line. A 60-second Rx interval gates resending. On success,
 * mode 2 restarts the screen in mode 1, mode 3 opens DestroyAccountActivity, and mode 1 finishes.
 */
package com.tellevo.videomake.activity.bindingphonenumberfull

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelLazy
import app.analytics.AnalyticsTracker
import app.account.AvatarManager
import app.base.BaseBindingActivity
import app.binding.FullscreenBindingPhoneNumberBinding
import app.dialogs.DialogUtils
import app.home.HomeViewModel
import app.phone.PhoneCodeViewModel
import app.prefs.AppPreferences
import app.prefs.isLogin2
import app.helper.ActivityHelper
import com.tellevo.videomake.activity.contactus.ContactUsActivity
import com.tellevo.videomake.activity.destroyaccount.DestroyAccountActivity
import tellevo.xqys.videomake.R
import java.util.concurrent.TimeUnit

class BindingPhoneNumberFullScreenActivity : BaseBindingActivity<FullscreenBindingPhoneNumberBinding>() {
    private val viewModel: PhoneCodeViewModel by viewModels()
    /**
     * Only read when verifyState is 2, so a fresh countdown shows 60 until its first tick repaints
     * the label.
     */
    private var countdownSeconds: Int = 60
    /**
     * Code-button state: 0 no valid number, 1 may request, 2 counting down after a send, 3
     * countdown over and may resend.
     */
    private var verifyState = 0
    /**
     * Verify outcome: 0 none yet, 1 failed with errorMessage, 2 succeeded; updateErrorView has no
     * branch for 2 and leaves the status line as it was.
     */
    private var resultState = 0
    private var errorMessage: String = ""
    // 1: bind a new number; 2 and 3: verify the current number first
    private var mode = 1
    /**
     * Holds the countdown subscription; each place that resets or ends the countdown passes it to
     * DialogUtils.dismissSafely.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Set once a mode 2 check succeeds, so the later mode 1 success logs the change-number event
     * instead of the first-bind event.
     */
    private var isNeedErrorHint: Boolean = false
    private lateinit var vm: HomeViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gets the HomeViewModel from this activity's own store; it is read only to find the help
        // link.
        vm = ViewModelLazy(HomeViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }).value
        ActivityHelper.setupWindow(this)
        // A launch without the extra falls back to mode 1.
        mode = intent.getIntExtra(modeExtraKey, 1)
        initInputListeners()
        updateStepUi()
        // Logged only for a mode 1 launch; switching from mode 2 to mode 1 later does not log it.
        if (mode==1)AnalyticsTracker.instance.logShowVerificationPhone()
    }

    override fun createBinding(): FullscreenBindingPhoneNumberBinding {
        return FullscreenBindingPhoneNumberBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.let { DialogUtils.dismissSafely(it) }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a logout done elsewhere closes this screen on return.
        if(!AppPreferences.isLogin2) finish()
    }

    private fun initInputListeners() {
        binding.etInputPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any length other than 11 resets both states and stops a running countdown;
                // exactly 11 digits makes the code button selectable.
                if (s.toString().length != 11) {
                    resetVerifyState()
                } else {
                    setVerifyState(1)
                }
                updateVerifyButton()
                binding.tvBinding.isEnabled = isInputValid()
                binding.tvBinding.alpha = if (binding.tvBinding.isEnabled) 1.0f else 0.5f
            }
        })
        binding.etInputVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Binding needs a 4-digit code, plus an 11-digit number in mode 1; edits to either
                // field re-run this check.
                if (isInputValid()) {
                    binding.tvBinding.alpha = 1.0f
                    binding.tvBinding.isEnabled = true
                } else {
                    binding.tvBinding.alpha = 0.5f
                    binding.tvBinding.isEnabled = false
                }
            }
        })
        // This handler and the three below disable the view and re-enable it after 500 ms,
        // absorbing double taps.
        binding.ivClose.setOnClickListener { view ->
            view.isClickable = false
            onBackPressed()
            view.postDelayed({ view.isClickable = true }, 500)
        }
        binding.tvVerifyStatus.setOnClickListener { view ->
            view.isClickable = false
            // The selected flag doubles as the enabled flag, so taps during a countdown or before
            // a valid number do nothing.
            if (view.isSelected) {
                // Modes 2 and 3 send null rather than the field text, because that field stays
                // empty and only shows the account number as a hint.
                if (mode == 2 || mode == 3) {
                    viewModel.sendPhoneCode(null, mode)
                } else {
                    viewModel.sendPhoneCode(binding.etInputPhoneNumber.text.toString(), mode)
                }
            }
            view.postDelayed({ view.isClickable = true }, 500)
        }
        binding.tvBinding.setOnClickListener { view ->
            view.isClickable = false
            if (mode == 2 || mode == 3) {
                viewModel.verifyPhone(null, binding.etInputVerifyCode.text.toString(), mode)
            } else {
                viewModel.verifyPhone(binding.etInputPhoneNumber.text.toString(), binding.etInputVerifyCode.text.toString(), mode)
            }
            view.postDelayed({ view.isClickable = true }, 500)
        }
        binding.tvHelp.setOnClickListener { view ->
            view.isClickable = false
            // With no help URL in the app config, the tap opens nothing and logs nothing.
            vm?.appConfig?.value?.android_connect_Url?.let {
                ContactUsActivity.Launcher.start(this, it)
                AnalyticsTracker.instance.logClickHelpLogin()
            }
            view.postDelayed({ view.isClickable = true }, 500)
        }
        viewModel.codeResult.observe(this) { pair ->
            if (pair.first == 1) {
                resultState = 2
                when (mode) {
                    3 -> {
                        // The finish call comes first, so DestroyAccountActivity starts in place
                        // of this screen rather than above it.
                        this.finish()
                        DestroyAccountActivity.start(this)
                    }
                    2 -> {
                        isNeedErrorHint = true
                        mode = 1
                        // Clearing the number fires its watcher, which resets the code states
                        // before updateStepUi redraws the screen for mode 1.
                        binding.etInputPhoneNumber.setText("")
                        binding.etInputVerifyCode.setText("")
                        updateStepUi()
                    }
                    else -> {
                        if (isNeedErrorHint){
                            AnalyticsTracker.instance.logChangeVerificationSucceed()
                        }else{
                            AnalyticsTracker.instance.logVerificationPhoneSucceed()
                        }
                        this.finish()
                    }
                }
            } else {
                // The message is kept so updateErrorView can show it under the code field; it
                // appears only while verifyState is 2 or 3.
                errorMessage = pair.second
                resultState = 1
                DialogUtils.showCenteredToast(pair.second)
            }
            updateVerifyButton()
        }
        viewModel.sendCodeResult.observe(this) { pair ->
            if (pair.first == 1) {
                verifyState = 2
                startCountdown()
            } else {
                DialogUtils.showCenteredToast(pair.second)
            }
            updateVerifyButton()
        }
    }

    private fun startCountdown() {
        // Ticks start at once and then every second, moving to the main thread for the view
        // updates.
        disposable = io.reactivex.rxjava3.core.Observable.interval(0L, 1L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // Tick 0 shows 60 and tick 59 shows 1; tick 60 gives 0, which stops the interval
                // and makes the button selectable again as "resend".
                val remaining = 60 - it
                if (remaining > 0) {
                    binding.tvVerifyStatus.text = getString(R.string.resend_verify_code) + " ($remaining)"
                    binding.tvVerifyStatus.isSelected = false
                } else {
                    verifyState = 3
                    disposable?.let { DialogUtils.dismissSafely(it) }
                    updateVerifyButton()
                }
            }
    }

    private fun updateStepUi() {
        // Resetting first drops any countdown or error left from the previous mode before the new
        // mode sets its fields.
        resetVerifyState()
        when (mode) {
            1 -> {
                binding.tvTitle.text = "绑定手机号"
                binding.etInputPhoneNumber.isFocusableInTouchMode = true
                binding.etInputPhoneNumber.isFocusable = true
                binding.etInputPhoneNumber.hint = "请输入手机号码"
            }
            2, 3 -> {
                binding.tvTitle.text = "请先验证身份"
                // The number cannot be edited here, so verifyState is set to 1 directly to let a
                // code be requested at once.
                binding.etInputPhoneNumber.isFocusable = false
                // The hint shows the logged-in account's telephone, or nothing when no login info
                // is loaded.
                binding.etInputPhoneNumber.hint = AvatarManager.instance.loginLiveData?.value?.userInfo?.telephone ?: ""
                verifyState = 1
            }
        }
        updateVerifyButton()
    }

    private fun updateVerifyButton() {
        when (verifyState) {
            0 -> {
                binding.tvVerifyStatus.text = getString(R.string.get_verify_code)
                binding.tvVerifyStatus.isSelected = false
            }
            1 -> {
                binding.tvVerifyStatus.text = getString(R.string.get_verify_code)
                binding.tvVerifyStatus.isSelected = true
            }
            2 -> {
                binding.tvVerifyStatus.text = getString(R.string.resend_verify_code) + " ($countdownSeconds)"
                binding.tvVerifyStatus.isSelected = false
            }
            3 -> {
                binding.tvVerifyStatus.text = getString(R.string.resend_verify_code)
                binding.tvVerifyStatus.isSelected = true
            }
        }
        // The error view depends on verifyState, so every button refresh also refreshes the status
        // line.
        updateErrorView()
    }

    private fun updateErrorView() {
        when (resultState) {
            0 -> {
                // Before any code is sent, the status line is hidden but keeps its space because
                // it uses INVISIBLE.
                if (verifyState == 0 || verifyState == 1) {
                    binding.tvBindingStatus.visibility = View.INVISIBLE
                } else {
                    binding.tvBindingStatus.visibility = View.VISIBLE
                    binding.tvBindingStatus.text = getString(R.string.verify_code_sended)
                    // Unselected marks the neutral "code sent" text, while the failure branch
                    // below selects it to style the error.
                    binding.tvBindingStatus.isSelected = false
                }
            }
            1 -> {
                if (verifyState == 0 || verifyState == 1) {
                    binding.tvBindingStatus.visibility = View.INVISIBLE
                } else {
                    binding.tvBindingStatus.visibility = View.VISIBLE
                    binding.tvBindingStatus.text = errorMessage
                    binding.tvBindingStatus.isSelected = true
                }
            }
        }
    }

    private fun resetVerifyState() {
        verifyState = 0
        resultState = 0
        disposable?.let { DialogUtils.dismissSafely(it) }
        updateVerifyButton()
    }

    private fun setVerifyState(state: Int) {
        // It changes only the state, so the caller must call updateVerifyButton to redraw.
        verifyState = state
    }

    private fun isInputValid(): Boolean {
        return if (mode == 1) {
            binding.etInputPhoneNumber.text.toString().length == 11 && binding.etInputVerifyCode.text.toString().length == 4
        } else {
            binding.etInputVerifyCode.text.toString().length == 4
        }
    }

    companion object {
        /**
         * Key that start() and onCreate use for the mode extra.
         */
        val modeExtraKey = "key_mode"

        fun start(context: Context, mode: Int) {
            val intent = Intent(context, BindingPhoneNumberFullScreenActivity::class.java)
            intent.putExtra(modeExtraKey, mode)
            context.startActivity(intent)
        }
    }
}
