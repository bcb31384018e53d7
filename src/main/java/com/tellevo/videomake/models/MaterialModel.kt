package com.tellevo.videomake.models

import app.media.MediaType
import com.luck.picture.lib.entity.LocalMedia
import java.io.Serializable

/*
\"id\": 1, //素材id
\"width\": 510, //宽度（像素）
\"height\": 770, //高度（像素）
\"type\": 1, //素材类型，1：png，2：mp4
\"gif_path\": \"\", //缩略图，可以为空
\"material_link\": \"http://www.baidu.com\", //素材链接
\"duration\":5000 // 时长 单位： 秒
 */
data class MaterialModel(
    var id: Long, //素材id
    var width: Int, //宽度（像素）
    var height: Int, //高度（像素）
    var type: Int, //素材类型，1：png，2：mp4
    var gif_path: String, //缩略图，可以为空
    var material_link: String, //素材链接
    var duration: Long
):Serializable{

    fun convertToLocalMedia(): LocalMedia {
        var localMedia = LocalMedia()
        localMedia.setId(id)
        localMedia.setWidth(width)
        localMedia.setHeight(height)
        // Duration is multiplied by 1000 before being passed on, so 5 becomes 5000.
        localMedia.setDuration(duration*1000)
        localMedia.setPath(material_link)
        localMedia.setRealPath(material_link)

        // Any type other than 2, including unknown values, maps to PNG.
        val type = when (type) {
            2-> MediaType.MP4.mimeType
            else-> MediaType.PNG.mimeType
        }

        localMedia.setMimeType(type)

        return localMedia;
    }
}
