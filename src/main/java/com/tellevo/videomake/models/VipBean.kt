/*
 * Serializable pair of a country and a video URL.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class VipBean(
        var country: String,
        var video_url: String
) : Serializable
