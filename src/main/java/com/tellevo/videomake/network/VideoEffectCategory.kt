package com.tellevo.videomake.network

// 视频特效分类
data class VideoEffectCategory(
    val id: Int,
    val name: String,
    val shows: Int,
    val orders: Int
)
