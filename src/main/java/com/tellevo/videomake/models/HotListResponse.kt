/*
 * Holds optional top template lists, one for videos, one for pictures.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class HotListResponse(
        var video_top_list: List<TemplateModel>? = null,
        var picture_top_list: List<TemplateModel>? = null
) : Serializable {

}
