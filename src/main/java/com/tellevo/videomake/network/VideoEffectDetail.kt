package com.tellevo.videomake.network

// 视频特效详情
data class VideoEffectDetail(
    val id: Int,
    val name: String,
    val description: String,
    val thumbnail: String,
    val videoUrl: String
)
