package com.tellevo.videomake.network

/**
 * One font of font/list: name is shown and returned to the editor, preview is its sample image,
 * fileUrl the .ttf to download.
 */
data class Font(
    val id: Int,
    val name: String,
    val preview: String,
    val fileUrl: String
)
