/*
 * Carries three serializable CategoryModel lists: cate_list, slide_list and face_list.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class CategoryResponse(
    var cate_list : List<CategoryModel>,
    var slide_list : List<CategoryModel>,
    var face_list : List<CategoryModel>
) : Serializable
