package com.tellevo.videomake.network

/**
 * The font/list payload.
 */
data class FontsResponse(
    val fonts: List<Font>
)
