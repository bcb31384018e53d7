/*
 * Wraps a non-null list of ChangeFacePhotoCategory entries in a serializable response.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class PhotoCategoryResponse(
    var cate_list: List<ChangeFacePhotoCategory>,
) : Serializable
