/*
 * Holds the category entries in cate_list, which ChangeFacePhotoCategoryResponseOuter nests as
 * image_product_list.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class ChangeFacePhotoCategoryResponse(
    var cate_list: MutableList<ChangeFacePhotoCategory>,
):Serializable
