package app.billing

/**
 * 支付通道类型
 */
enum class PaymentChannel {
    /**
     * 微信支付
     */
    WECHAT,

    /**
     * 支付宝支付
     */
    ALIPAY,
}
