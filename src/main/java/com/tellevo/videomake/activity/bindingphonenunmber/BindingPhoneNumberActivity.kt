/*
 * Binds a phone number to the account using a verification code. Text watchers on the phone and
 * code fields update sendState and the bind button, taps call PhoneCodeViewModel, and its two
 * LiveData results feed back into the state fields. A successful send starts a one-second RxJava
 * interval that relabels the code button until it reaches zero and allows a resend.
 * updateVerifyButton turns sendState into the button's label and selection, then calls
 * updateErrorView, so both views follow each change routed through it. The countdown subscription
 * is kept in a field so that a reset, the last tick and onDestroy can dispose it.
 */
package com.tellevo.videomake.activity.bindingphonenunmber

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.analytics.AnalyticsTracker
import app.base.BaseBindingActivity
import com.tellevo.videomake.activity.contactus.ContactUsActivity
import app.binding.BindingPhoneNumberBinding
import io.reactivex.rxjava3.disposables.Disposable
import app.dialogs.dismissSafely
import ext.getShareViewModel
import app.dialogs.showCenteredToast
import app.home.HomeViewModel
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.phone.PhoneCodeViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import tellevo.xqys.videomake.R

class BindingPhoneNumberActivity : BaseBindingActivity<BindingPhoneNumberBinding>() {

    // 0: idle, 1: phone number complete, 2: code sent (counting down), 3: countdown finished
    private var sendState = 0
    // 0: not tried, 1: binding failed, 2: binding succeeded
    private var bindState = 0
    /**
     * Read only by the state-2 label, which is shown right after a successful send until the first
     * tick overwrites it; nothing here assigns it.
     */
    private var countdownSeconds = 60
    val viewModel: PhoneCodeViewModel by viewModels()
    private var errorMessage = ""
    /**
     * Set by startCountdown on each successful send, and disposed by resetState, the final tick
     * and onDestroy.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Fetched in onCreate; only its app config URL is read, by the help button.
     */
    var configViewModel : HomeViewModel? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BindingPhoneNumberActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configViewModel = getShareViewModel<HomeViewModel>(this)
        initListeners()
        AnalyticsTracker.logShowVerificationPhone()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops ticks that would otherwise write to the views of a destroyed activity.
        countdownDisposable?.let {
            dismissSafely(it)
        }
    }

    fun initListeners() {
        binding.etInputPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Any length other than 11, including a shorter number while editing, clears both
                // states and stops a running countdown; typing the 11th digit moves sendState from
                // 0 to 1, so the code button becomes selectable.
                if (editable.toString().length != 11) {
                    resetState()
                } else {
                    setSendState(1)
                }
                updateVerifyButton()
                // The bind button is rechecked here too, because deleting a phone digit must
                // disable it even when the code field is untouched.
                binding.tvBinding.isEnabled = isFormValid()
                binding.tvBinding.alpha = if (binding.tvBinding.isEnabled) 1f else 0.5f
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        binding.etInputVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (isFormValid()) {
                    binding.tvBinding.alpha = 1f
                    binding.tvBinding.isEnabled = true
                } else {
                    binding.tvBinding.alpha = 0.5f
                    binding.tvBinding.isEnabled = false
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        // Each click disables the view for 500 ms to ignore repeated taps
        binding.tvVerifyStatus.setOnClickListener {
            it.isClickable = false
            // The button is selected only in sendState 1 or 3, so taps while idle or counting down
            // go through the 500 ms lockout but send nothing.
            if (binding.tvVerifyStatus.isSelected) {
                viewModel.sendPhoneCode(binding.etInputPhoneNumber.text.toString(), 1)
            }
            it.postDelayed({ it.isClickable = true }, 500L)
        }

        binding.tvBinding.setOnClickListener {
            it.isClickable = false
            // The outcome arrives later through codeResult and onBindResult; this click does not
            // check it.
            viewModel.verifyPhone(
                binding.etInputPhoneNumber.text.toString(),
                binding.etInputVerifyCode.text.toString(),
                1
            )
            it.postDelayed({ it.isClickable = true }, 500L)
        }

        binding.ivClose.setOnClickListener {
            it.isClickable = false
            onBackPressed()
            it.postDelayed({ it.isClickable = true }, 500L)
        }

        binding.tvHelp.setOnClickListener {
            it.isClickable = false
            // Nothing opens and nothing is logged while the config, its value or the URL is null.
            configViewModel?.appConfig?.value?.android_connect_Url?.let { url ->
                ContactUsActivity.start(this, url)
                AnalyticsTracker.logClickHelpLogin()
            }
            it.postDelayed({ it.isClickable = true }, 500L)
        }

        // Both observers are tied to this activity's lifecycle, so results reach the handlers only
        // while it is active.
        viewModel.codeResult.observe(this) { result ->
            onBindResult(result)
        }

        viewModel.sendCodeResult.observe(this) { result ->
            onSendCodeResult(result)
        }
    }

    fun resetState() {
        sendState = 0
        bindState = 0
        // Disposing before updateVerifyButton means no later tick can overwrite the idle label it
        // sets.
        countdownDisposable?.let {
            dismissSafely(it)
        }
        updateVerifyButton()
    }

    fun setSendState(state: Int) {
        sendState = state
    }

    fun startCountdown() {
        // With an initial delay of 0, tick 0 fires at once and shows 60, then 59 one second later;
        // observeOn the main thread lets onCountdownTick touch views.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tick ->
                onCountdownTick(tick)
            }
    }

    /**
     * bindState 2 has no branch, so the status view keeps whatever it last showed; it is set only
     * just before finish.
     */
    fun updateErrorView() {
        if (bindState == 0) {
            // States 0 and 1 mean no code has been sent yet, so the status line stays hidden but
            // keeps its space.
            if (sendState == 0 || sendState == 1) {
                binding.tvBindingStatus.visibility = View.INVISIBLE
            } else {
                binding.tvBindingStatus.visibility = View.VISIBLE
                binding.tvBindingStatus.text = getString(R.string.verify_code_sended)
                binding.tvBindingStatus.isSelected = false
            }
        } else if (bindState == 1) {
            if (sendState == 0 || sendState == 1) {
                binding.tvBindingStatus.visibility = View.INVISIBLE
            } else {
                binding.tvBindingStatus.visibility = View.VISIBLE
                binding.tvBindingStatus.text = errorMessage
                binding.tvBindingStatus.isSelected = true
            }
        }
    }

    /**
     * Selected marks the button as able to send: state 1 before any send, state 3 after the
     * countdown ends. The click listener checks exactly this flag.
     */
    fun updateVerifyButton() {
        when (sendState) {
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
        updateErrorView()
    }

    fun isFormValid(): Boolean {
        // Binding needs exactly 11 characters of phone number and 4 of code. Both input fields'
        // watchers re-check this.
        return binding.etInputPhoneNumber.text.toString().length == 11 &&
                binding.etInputVerifyCode.text.toString().length == 4
    }

    override fun createBinding(): BindingPhoneNumberBinding {
        return BindingPhoneNumberBinding.inflate(layoutInflater)
    }

    /**
     * A first value of 1 is success, which closes the screen. A failure stores the message so
     * updateErrorView shows it once a code has been sent.
     */
    fun onBindResult(result: Pair<Int, String>) {
        if (result.first == 1) {
            bindState = 2
            showCenteredToast("绑定号码成功")
            finish()
            AnalyticsTracker.logVerificationPhoneSucceed()
        } else {
            bindState = 1
            errorMessage = result.second
            showCenteredToast(result.second)
        }
        updateVerifyButton()
    }

    /**
     * On failure sendState stays unchanged, for example at 1, so the button stays selected for
     * another try.
     */
    fun onSendCodeResult(result: Pair<Int, String>) {
        if (result.first == 1) {
            sendState = 2
            startCountdown()
        } else {
            showCenteredToast(result.second)
        }
        updateVerifyButton()
    }

    fun onCountdownTick(tick: Long) {
        // Ticks count from 0: tick 0 gives 60, tick 59 gives 1, and tick 60 gives 0, which ends
        // the countdown about 60 seconds after sending.
        val remaining = 60 - tick
        if (remaining > 0) {
            binding.tvVerifyStatus.text = getString(R.string.resend_verify_code) + " ($remaining)"
            binding.tvVerifyStatus.isSelected = false
        } else {
            // State 3 selects the button again with the plain resend label; disposing first stops
            // any further ticks.
            sendState = 3
            countdownDisposable?.let {
                dismissSafely(it)
            }
            updateVerifyButton()
        }
    }
}
