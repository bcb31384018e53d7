/*
 * Serializable login result holding user info, remaining VIP time and sid.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class WXLoginModel(
        var user_info: UserInfo,
        var vip_remain_time: Long,
        var sid: String
) : Serializable
