/*
 * Serializable config holding two optional lists, both defaulting to null.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class AIPaintConfig(
        var avatar_packet: List<AvatarPack>? = null,
        var avatar_style_list: List<AvatarStyleName>? = null
) : Serializable
