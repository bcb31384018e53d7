/*
 * Lists the five face-change modes: plain, two material variants and two anime AI variants.
 */
package com.tellevo.videomake.models

/**
 * 换脸的类型
 */
enum class ChangeFaceType {
    NORMAL,
    WITH_MATERIAL_WEI_LAI,
    WITH_MATERIAL_TENCENT,
    ANIME_AI,
    ANIME_AI_WITH_CUTOUT
}
