package com.tellevo.videomake.models

import java.io.Serializable

/**
 * 标签列表数据类型
 * @property product_list List<TemplateModel>?
 */
data class TagListResponse(
    var product_list: List<TemplateModel>? = null
) : Serializable
