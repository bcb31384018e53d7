/*
 * Shows a bottom-sheet payment chooser for one product. show builds the dialog and binding, sets
 * the price text with WeChat selected and wires the clicks. The pay button dismisses the sheet and
 * starts the chosen channel through PaymentManager, relaying success, error or cancel to the
 * optional Callback. show must run before anything touches dialog or binding, since both are
 * lateinit.
 */
package pay

import android.app.Activity
import android.view.LayoutInflater
import app.billing.PaymentChannel
import app.billing.PaymentManager
import app.binding.DialogPaymentMethodBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import tellevo.xqys.videomake.R

class PayDialog(private val activity: Activity,  private val productId: String, private val productPrice :String) {

    private lateinit var dialog: BottomSheetDialog
    private lateinit var binding: DialogPaymentMethodBinding
    private var callback: Callback? = null
    /**
     * This is the channel the pay button uses, and it starts as WeChat to match the radio state
     * setupViews sets.
     */
    private var payType = PaymentChannel.WECHAT

    interface Callback {
        fun onSuccess()
        fun onError(errorMsg: String)
        fun onCancel()
    }

    /**
     * Returns this so the call can chain into show. Without a callback the payment outcome is
     * dropped, since every relay uses a safe call.
     */
    fun setCallback(cb: Callback): PayDialog {
        callback = cb
        return this
    }

    fun show(){
        // 初始化对话框
        dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)

        // 通过ViewBinding自动填充
        binding = DialogPaymentMethodBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(binding.root)

        // 配置视图
        setupViews()

        // 绑定点击事件
        bindClickListeners()

        // 显示对话框
        dialog.show()
    }


    private fun setupViews() {
        // 金额设置
        binding.paymentAmount.text = "实付款：${productPrice}元"

        // 默认选中微信支付
        updatePayTypeView(PaymentChannel.WECHAT)
    }

    private fun bindClickListeners() {
        // 支付方式点击事件
        binding.wechatPayLayout.setOnClickListener {
            // 禁用按钮
            it.isClickable=false
            payType = PaymentChannel.WECHAT
            updatePayTypeView(PaymentChannel.WECHAT)
            // Each click handler disables its view and re-enables it after 500 ms, so repeated
            // taps within that window are ignored.
            it.postDelayed({binding.wechatPayLayout.isClickable = true}, 500)
        }

        binding.alipayLayout.setOnClickListener {
            // 禁用按钮
            it.isClickable = false
            payType = PaymentChannel.ALIPAY
            updatePayTypeView(PaymentChannel.ALIPAY)

            // 解锁按钮
            it.postDelayed({binding.alipayLayout.isClickable = true}, 500)

        }

        // 立即付款按钮点击事件
        binding.payNowButton.setOnClickListener {
            // 禁用按钮
            it.isClickable=false
            // pay reads payType at click time, so the last channel tapped is the one charged.
            pay()
            // 解锁按钮
            it.postDelayed({binding.payNowButton.isClickable = true}, 500)
        }
    }

    /**
     * Sets both radios each time so exactly one of the two shows as checked.
     */
    private fun updatePayTypeView(payType: PaymentChannel) {
        when (payType) {
            PaymentChannel.WECHAT -> {
                binding.wechatRadio.isChecked = true
                binding.alipayRadio.isChecked = false
            }
            PaymentChannel.ALIPAY -> {
                binding.wechatRadio.isChecked = false
                binding.alipayRadio.isChecked = true
            }
        }
    }

    private fun pay(){
        // The sheet closes before the payment starts, so a failed or cancelled payment reaches the
        // caller only through Callback.
        dialog.dismiss()
        when(payType){
            PaymentChannel.WECHAT -> {
                PaymentManager.startWechatPayment(
                    activity,
                    productId,
                    object : PaymentManager.PaymentCallback {
                        override fun onSuccess() {
                            callback?.onSuccess()
                        }

                        override fun onError(errorMsg: String) {
                            callback?.onError(errorMsg)
                        }

                        override fun onCancel() {
                            callback?.onCancel()
                        }
                    }
                )
            }
            PaymentChannel.ALIPAY -> {
                PaymentManager.startAlipayPayment(
                    activity,
                    productId,
                    object : PaymentManager.PaymentCallback {
                        override fun onSuccess() {
                            callback?.onSuccess()
                        }

                        override fun onError(errorMsg: String) {
                            callback?.onError(errorMsg)
                        }

                        override fun onCancel() {
                            callback?.onCancel()
                        }
                    }
                )
            }
        }
    }
}
