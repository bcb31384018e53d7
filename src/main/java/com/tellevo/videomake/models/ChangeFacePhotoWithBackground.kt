/*
 * Describes a face-change product with its cover, fusion info and backgrounds. Gson fills
 * backgrouds from either the "backgrouds" key or the alternate "backgrounds" key.
 */
package com.tellevo.videomake.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangeFacePhotoWithBackground(
        var product_id: String,
        var update_date_index: Int,

        var pname_chs: String,
        var cover: String,
        var face_fusion_info: FaceFusionInfo,

        @SerializedName(value = "backgrouds", alternate = ["backgrounds"]) var backgrouds: List<MagzineBackgroud>
) : Serializable {

}
