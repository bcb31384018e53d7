/*
 * Carries the template, project and model identifiers plus the per-face data for one face-fusion
 * request.
 */
package com.tellevo.videomake.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FaceFusionInfo(
    var templateId: String,
    var renderMapKey: String,
    var ProjectId:String,
    var ModelId:String,
    @SerializedName(value = "MergeInfos", alternate = ["faceInfos"])
    var faceInfos: List<FaceInfo>,
) : Serializable
