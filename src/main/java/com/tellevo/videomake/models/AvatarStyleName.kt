/*
 * Holds per-language lists of style names addressed by position and picks one entry for the JVM
 * default locale. getName lowercases Locale.toString(), chooses a list by substring tests in a
 * fixed order, and falls back to name_en when that entry is null, out of range or empty.
 */
package com.tellevo.videomake.models

import java.io.Serializable
import java.util.Locale

data class AvatarStyleName(
     var id: Int? = 0,
     var name_chs: List<String>? = null,
     var name_cht: List<String>? = null,
     var name_en: List<String>? = null,
     var name_jp: List<String>? = null,
     var name_kr: List<String>? = null
) : Serializable{

    // Picks the name for the current locale, falling back to English when it is missing or empty.
    fun getName(index: Int): String {
        // Locale.toString() yields forms such as zh_CN_#Hans, ja_JP or ko_KR, which the branches
        // below match by substring.
        val str = Locale.getDefault().toString()
        return (when {
            str.lowercase(Locale.ROOT).contains(
                "zh"
            ) && str.lowercase(Locale.ROOT).contains("hans") -> {
                // getOrNull gives null for a negative or too-large index, so that case drops to
                // English instead of throwing.
                name_chs?.let { it.getOrNull(index) } ?: name_en?.let {
                    it.getOrNull(
                        index
                    )
                } ?: ""
            }
            // Example: zh_TW lowercases to zh_tw, passes the _tw test and reads name_cht.
            str.lowercase(Locale.ROOT).contains(
                "zh"
            ) && (str.lowercase(Locale.ROOT).contains("hant") || str.lowercase(Locale.ROOT).contains("_tw") || str.lowercase(Locale.ROOT).contains("_hk")) -> {
                name_cht?.let { it.getOrNull(index) } ?: name_en?.let {
                    it.getOrNull(
                        index
                    )
                } ?: ""
            }
            // Chinese with no script tag, other than Taiwan or Hong Kong, falls back to the simplified list.
            str.lowercase(Locale.ROOT).contains("zh") -> {
                name_chs?.let { it.getOrNull(index) } ?: name_en?.let {
                    it.getOrNull(
                        index
                    )
                } ?: ""
            }
            // kr is tested before jp; a locale like en_US fails both tests and reads name_en only.
            !str.lowercase(Locale.ROOT).contains(
                "kr"
            ) -> if (!str.lowercase(Locale.ROOT).contains("jp")) {
                name_en?.let { it.getOrNull(index) } ?: ""
            } else {
                name_jp?.let { it.getOrNull(index) } ?: name_en?.let {
                    it.getOrNull(
                        index
                    )
                } ?: ""
            }
            else -> {
                name_kr?.let { it.getOrNull(index) } ?: name_en?.let {
                    it.getOrNull(
                        index
                    )
                } ?: ""
            }
        }).let {
            // An empty string from the chosen list is replaced by the English entry, or by an
            // empty string if there is none.
            it.ifEmpty {
                name_en?.let { it.getOrNull(index) } ?: ""
            }
        }
    }
}
