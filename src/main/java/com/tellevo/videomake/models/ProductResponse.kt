/*
 * Wraps one nullable TemplateModel under product_info, null by default.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class ProductResponse(
    var product_info: TemplateModel? = null
) : Serializable
