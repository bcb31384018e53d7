package com.tellevo.videomake.models

import db.c_2

import java.io.Serializable

data class FaceFusionInfo(
    var templateId: String,
    var renderMapKey: String,
    var ProjectId:String,
    var ModelId:String,
    @c_2(value = "MergeInfos", alternate = ["faceInfos"])
    var faceInfos: List<FaceInfo>,
) : Serializable
