package com.tellevo.videomake.models

/**
 * Ordinals follow declaration order, so reordering entries changes every ordinal-based value.
 */
enum class ActivityType {
    NONE,//未知
    HOT,
    COLLECTION,
    IMAGE,//图片素材
    DOUYIN,
    REDBOOK,
    WEBVIEW,//Web
    DISCOUNT,//优惠券
    IMAGEHOT,//图片素材热卖
    DIGGRANK,
    AVATARPACK,
    SINGLEAVATARPACK
}
