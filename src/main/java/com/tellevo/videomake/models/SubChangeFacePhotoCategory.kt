/*
 * Serializable sub-category holding a name and its template list; getName simply returns that
 * name.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class SubChangeFacePhotoCategory(
    // 子分类名称
    var sub_cate_name_chs: String,
    // 子分类下的产品(模板)列表
    var products: List<TemplateModel>,
) : Serializable {
    // 提供一个便捷方法访问名称
    fun getName(): String = sub_cate_name_chs
}
