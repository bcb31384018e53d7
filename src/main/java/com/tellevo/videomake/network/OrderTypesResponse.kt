/*
 * Holds the list of order types returned by the order list call.
 */
package com.tellevo.videomake.network

data class OrderTypesResponse(
    val orders: List<OrderType>
)
