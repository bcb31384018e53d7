/*
 * Describes a face-swap template with its cover, five localized names and fusion details, and
 * picks the name that matches the device locale.
 */
package com.tellevo.videomake.models

import java.io.Serializable
import java.util.Locale

data class ChangeFacePhoto(
    var product_id: String = "",
    var cover: String? = "",//模板封面预览图
    var pname_chs: String? = "",//简体中文名称
    var pname_cht: String? = "",//繁体中文名称
    var pname_kr: String? = "",//韩语名称
    var pname_jp: String? = "",//日语名称
    var pname_en: String? = "",//英语名称

    var vip: Int = 0,
    var shows: Int? = 1,

    var face_fusion_info: FaceFusionInfo? = null

) : Serializable{

    fun getName():String{
      // Lowercases the default locale, so zh_TW becomes zh_tw, then tests substrings in order, so
      // zh_cn_#hans takes the Simplified branch first.
      return  Locale.getDefault().toString().lowercase(Locale.getDefault()).let {
            if (it.contains("zh") && it.contains("hans")){
                // A null localized name falls back to English, while an empty one is returned as
                // is.
                this.pname_chs ?: this.pname_en ?: ""
            }else if (it.contains("zh") && (it.contains("hant") || it.contains("_tw") || it.contains("_hk"))){
                this.pname_cht ?: this.pname_en ?: ""
            }else if (it.contains("zh")){
                this.pname_chs ?: this.pname_en ?: ""
            }else if (it.contains("kr")){
                this.pname_kr ?: this.pname_en ?: ""
            }else if (it.contains("jp")){
                this.pname_jp ?: this.pname_en ?: ""
            }else{
                this.pname_en ?: ""
            }
        }
    }


}
