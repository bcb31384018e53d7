package com.tellevo.videomake.models

import java.io.Serializable

/*********
 * AI检测返回模型
 */

data class AIDetectorMaterialInfo(
    var renderKey: String,             //生成主键，必填
    var processType: String? = null,         //处理类型
    var webImageUrl: String? = null,         //封面图，可选

    /*********模型换脸***********/
    var userFaceImages: List<String>? = null, //用户输入的人脸图片

    /*******视频换脸*****/
    var videoChangeFaceInfo: ChangeFaceParams? = null,  //视频换脸

    var sourceVideoKey: String? = null,                  //源视频的id

    var imageChangeFaceInfo: FaceFusionInfo? = null, //图片换脸

) : Serializable
