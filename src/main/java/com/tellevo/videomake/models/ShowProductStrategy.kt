/*
 * Serializable pair of a day count until expiry and a period length.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class ShowProductStrategy(

    var untilExpiredDays: Int,
    /**
     * 周期时长
     */
    var periodTime: Int

) : Serializable
