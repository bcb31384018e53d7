package com.tellevo.videomake.models

import java.io.Serializable
import java.util.Locale

data class TakenWord(
    var showTime: String,
    var text: String,
    var text_cht: String,
    var text_chs: String,
    var timeLenght: String
) : Serializable {
    fun getTextInternational(): String {
        // Locale text looks like zh_CN_#Hans, lowercased before matching.
        val locali = Locale.getDefault().toString().lowercase()
        // The script tag decides first; Taiwan and Hong Kong without a script get text_cht, other
        // Chinese locales without a script text_chs.
        return if (locali.contains("zh") && locali.contains("hans")) {
            text_chs ?: ""
        } else if (locali.contains("zh") && (locali.contains("hant") || locali.contains("_tw") || locali.contains("_hk"))) {
            text_cht ?: ""
        } else {
            if (locali.contains("zh")) {
                text_chs ?: ""
            } else {
                text ?: ""
            }
        }
    }
}
