/*
 * Holds an activity's per-language names, descriptions and detail images, plus its template list,
 * cover and link URLs and ranking fields. Three getters each pick one text for the device's
 * default locale, falling back to English and then to an empty string.
 */
package com.tellevo.videomake.models

import java.io.Serializable
import java.util.Locale

/**
 * Implements Serializable, so every field type, including TemplateModel in material_list, must be
 * serializable too.
 */
data class ActivityModel(
    var id: Int = 0,
    var pname_chs: String? = "",
    var pname_cht: String? = "",
    var pname_en: String? = "",
    var pname_kr: String? = "",
    var pname_jp: String? = "",


    var desc_chs: String? = "",
    var desc_cht: String? = "",
    var desc_en: String? = "",
    var desc_kr: String? = "",
    var desc_jp: String? = "",

    var material_list: List<TemplateModel>? = ArrayList(),

    var activity_type: Int? = 0,

    var collection_type: Int? = 0,
    var sort: Int? = 0,

    var cover_url: String? = "",
    var detail_url: String? = "",
    var android_jump_url: String? = "",


    var reward_rank: Int? = 0,
    var h5_image: String? = "",
    var finish_time: Int? = 0,

    var packet_id: Int? = 0,

    var detail_image_chs: String? = "",
    var detail_image_cht: String? = "",
    var detail_image_en: String? = "",
    var detail_image_kr: String? = "",
    var detail_image_jp: String? = "",

    ) : Serializable {



    fun getAvatarPacketCover(): String {
        // Matching runs on the lowercased Locale string, e.g. "zh_TW" becomes "zh_tw" and "ko_KR"
        // becomes "ko_kr".
        val lang = Locale.getDefault().toString().lowercase()
        var image = when {
            lang.contains("zh") && lang.contains("hans") -> detail_image_chs
            // The "hans" check comes first, so the script tag outranks the region; without a
            // script, a "_tw" or "_hk" region selects Traditional.
            lang.contains("zh") && (lang.contains("hant") || lang.contains("_tw") || lang.contains("_hk")) -> detail_image_cht
            // Any other Chinese locale, such as "zh_cn", gets Simplified.
            lang.contains("zh") -> detail_image_chs
            // Substring matching means any locale string containing "kr", e.g. "ko_kr", selects
            // Korean.
            lang.contains("kr") -> detail_image_kr
            lang.contains("jp") -> detail_image_jp
            else -> detail_image_en
        }

        // Fall back to English when the localized value is missing
        if (image.isNullOrEmpty()){
            image = detail_image_en
        }
        // detail_image_en can itself be null, so the result is "" in that case.
        return image ?: ""
    }


    fun getDes(): String {
        val lang = Locale.getDefault().toString().lowercase()
        var des = when {
            lang.contains("zh") && lang.contains("hans") -> desc_chs
            lang.contains("zh") && (lang.contains("hant") || lang.contains("_tw") || lang.contains("_hk")) -> desc_cht
            lang.contains("zh") -> desc_chs
            lang.contains("kr") -> desc_kr
            lang.contains("jp") -> desc_jp
            else -> desc_en
        }
        // Same fallback as the image getter: null or empty goes to English.
        if (des.isNullOrEmpty()){
            des = desc_en
        }
        return des ?: ""
    }
    fun getName(): String {
        val lang = Locale.getDefault().toString().lowercase()
        var des = when {
            lang.contains("zh") && lang.contains("hans") -> pname_chs
            lang.contains("zh") && (lang.contains("hant") || lang.contains("_tw") || lang.contains("_hk")) -> pname_cht
            lang.contains("zh") -> pname_chs
            lang.contains("kr") -> pname_kr
            lang.contains("jp") -> pname_jp
            else -> pname_en
        }
        // The name uses the same locale order and English fallback.
        if (des.isNullOrEmpty()){
            des = pname_en
        }
        return des ?: ""
    }

}
