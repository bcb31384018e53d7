/*
 * Short summary of one video effect, without the detail's description and video URL.
 */
package com.tellevo.videomake.network

data class VideoEffect(
    val id: Int,
    val name: String,
    val thumbnail: String,
    val duration: Int
)
