/*
 * Wraps one invite code string in a Serializable holder.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class InviteCode(
    var code:String
):Serializable
