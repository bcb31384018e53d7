/*
 * Carries an expire_time Long and an Int valid flag for an order check.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class OrderVerifyResponse(
    var expire_time: Long,
    var valid: Int,
):Serializable
