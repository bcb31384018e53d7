package com.tellevo.videomake.models

/**
 * Declaration order fixes ordinal and compareTo, so reordering changes comparisons.
 */
enum class DownloadState {
    //初始/未下载
    IDLE,
    //下载中
    DOWNLOADING,
    //下载完成
    DOWNLOADED,
}
