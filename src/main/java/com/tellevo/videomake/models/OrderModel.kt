/*
 * Pairs a perpay_id string with an order_id string, both non-null.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class OrderModel(
    var perpay_id: String,
    var order_id: String,
): Serializable
