package com.tellevo.videomake.network

/**
 * 创建支付订单请求
 */
data class PaymentOrderRequest(
    val type: Int,
    val payChannel: Int
)
