package com.tellevo.videomake.network

/**
 * One font of font/list: preview is its sample image, fileUrl the .ttf to download.
 */
data class Font(
    val id: Int,
    val preview: String,
    val fileUrl: String
)
