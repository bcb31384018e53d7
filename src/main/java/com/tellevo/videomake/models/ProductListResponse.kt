/*
 * Carries two nullable TemplateModel lists, product_list and img_product_list, both null unless
 * set.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class ProductListResponse(
    var product_list: MutableList<TemplateModel>? = null,
    var img_product_list: MutableList<TemplateModel>? = null
) : Serializable
