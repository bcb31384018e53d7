package com.tellevo.videomake.network

/**
 * 创建支付订单响应
 */
data class PaymentOrderResponse(
    val orderId: String,
    val paymentUrl: String,
    val amount: String
)
