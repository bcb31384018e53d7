/*
 * Serializable product offer; priceTextPerDay divides price by days and formats the result to two
 * decimals.
 */
package com.tellevo.videomake.models

import java.io.Serializable
import java.text.DecimalFormat

data class SuggestProductConfig(

    var productId: Int,
    var name: String,
    var days: Int,
    var price: Float,
    var discount: Float,
    var strategy: ShowProductStrategy

) : Serializable {
    val priceTextPerDay: String
        get() {
            // Example: price 30 over 7 days gives about 4.2857, which is shown as 4.29.
            val price = price / days
            val format = DecimalFormat("0.00")
            return format.format(price)
        }
}
