/*
 * Describes a discover item whose name and title follow the device locale, and whose type decides
 * whether two profiles are needed.
 */
package com.tellevo.videomake.models

import java.io.Serializable
import java.util.Locale

data class DiscoverModel(
    var id: Int,
    var pname_en: String? = "",
    var pname_chs: String? = "",
    var title_en: String? = "",
    var title_chs: String? = "",
    var cover: String? = "",
    var type: Int? = 0,
    var goods_id: Int,
    var discount_goods_id: Int,
    val result_count: Int,
    var portray_placeholders: List<String>,
) : Serializable {

    fun getInternationalName(): String {
        val localeStr = Locale.getDefault().toString()
        var result = pname_en ?: ""
        // All three zh branches use pname_chs, so any locale string containing "zh" (e.g.
        // "zh_CN_#Hans" or "zh_TW") gets the Chinese name; a null pname_chs keeps pname_en, and
        // both null gives "".
        if (localeStr.contains("zh") && localeStr.contains("Hans")) {
            result = pname_chs ?: result
        } else if (localeStr.contains("zh") && localeStr.contains("Hant")) {
            result = pname_chs ?: result
        } else if (localeStr.contains("zh")) {
            result = pname_chs ?: result
        } else {
            //其他语言都显示en
        }
        return result
    }

    fun getInternationalTitle(): String {
        val localeStr = Locale.getDefault().toString()
        var result = title_en ?: ""
        // Same rule as getInternationalName, applied to title_chs and title_en.
        if (localeStr.contains("zh") && localeStr.contains("Hans")) {
            result = title_chs ?: result
        } else if (localeStr.contains("zh") && localeStr.contains("Hant")) {
            result = title_chs ?: result
        } else if (localeStr.contains("zh")) {
            result = title_chs ?: result
        } else {
            //其他语言都显示en
        }
        return result
    }

    /**
     * Only type 2 needs two profiles; a null type returns false.
     */
    fun isNeedTwoProfile(): Boolean {
        return type == 2
    }
}
