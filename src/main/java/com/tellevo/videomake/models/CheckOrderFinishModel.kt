/*
 * Carries one Long, vip_remain_time, returned when an order completion is checked.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class CheckOrderFinishModel(
        var vip_remain_time: Long

) : Serializable
