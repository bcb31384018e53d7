/*
 * Holds one template theme, with its id, cover and TemplateModel list, plus name and description
 * text in five languages. getName and getDes pick the text for the device's default locale. They
 * fall back to the English field when the chosen one is null or empty.
 */
package com.tellevo.videomake.models

import java.io.Serializable
import java.util.Locale

data class TemplateTheme(
        var id: Int,
        var cover: String,
        var pname_chs: String ? = "",
        var pname_cht: String ? = "",
        var pname_en: String ? = "",
        var pname_kr: String ? = "",
        var pname_jp: String ? = "",
        var des_chs: String ? = "",
        var des_cht: String ? = "",
        var des_en: String ? = "",
        var des_kr: String ? = "",
        var des_jp: String ? = "",
        var template_list: MutableList<TemplateModel>) : Serializable {
    /**
     * 专辑名称
     */
    fun getName(): String {
        // Locale.toString() joins language, country and script, so zh_CN_#Hans becomes zh_cn_#hans
        // here and the checks below match substrings of it.
        val language = Locale.getDefault().toString().lowercase()

        return if (language.contains("zh") && language.contains("hans")) {
            pname_chs ?: pname_en ?: ""
        } else if (language.contains("zh") && (language.contains("hant") || language.contains("_tw") || language.contains("_hk"))) {
            pname_cht ?: pname_en ?: ""
        } else if (language.contains("zh")) {
            pname_chs ?: pname_en ?: ""
        } else if (language.contains("kr")) {
            pname_kr ?: pname_en ?: ""
        } else if (language.contains("jp")) {
            pname_jp ?: pname_en ?: ""
        } else {
            pname_en ?: ""
        }.let {
            // The elvis chains catch only null, so an empty localized string, which is the
            // default, is replaced here by pname_en.
            if (it.isEmpty()) {
                pname_en ?: ""
            } else it
        }
    }

    /**
     * 专辑描述
     */
    fun getDes(): String {
        // Uses the same locale rules as getName, applied to the des_* fields.
        val language = Locale.getDefault().toString().lowercase()

        return if (language.contains("zh") && language.contains("hans")) {
            des_chs ?: des_en ?: ""
        } else if (language.contains("zh") && (language.contains("hant") || language.contains("_tw") || language.contains("_hk"))) {
            des_cht ?: des_en ?: ""
        } else if (language.contains("zh")) {
            des_chs ?: des_en ?: ""
        } else if (language.contains("kr")) {
            des_kr ?: des_en ?: ""
        } else if (language.contains("jp")) {
            des_jp ?: des_en ?: ""
        } else {
            des_en ?: ""
        }.let {
            if (it.isEmpty()) {
                des_en ?: ""
            } else it
        }
    }
}
