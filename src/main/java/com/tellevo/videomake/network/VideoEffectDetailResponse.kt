/*
 * Wrapper that holds one video effect detail as a response payload.
 */
package com.tellevo.videomake.network

data class VideoEffectDetailResponse(
    val effect: VideoEffectDetail
)
