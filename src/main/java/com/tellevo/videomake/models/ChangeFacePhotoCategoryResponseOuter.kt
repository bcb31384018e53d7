/*
 * Wraps the category response one level deeper, under the single field image_product_list.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class ChangeFacePhotoCategoryResponseOuter(
    var image_product_list: ChangeFacePhotoCategoryResponse,
):Serializable
