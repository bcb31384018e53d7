/*
 * Serializable record that pairs a product template with face entries, grouped material entries,
 * and an audio start and end frame, both defaulting to 0.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class AIDetectorTemplateModel(
        //产品信息
        var productInfo: TemplateModel?,
        //人脸信息
        var userFaceInfo: List<FaceInfo>?,
        //素材信息
        var materialInfo: List<AIDetectorMaterialInfoGroup>?,
        //开始帧
        var audioStartFps: Int? = 0,
        //结束帧
        var audioEndFps: Int? = 0
) : Serializable
