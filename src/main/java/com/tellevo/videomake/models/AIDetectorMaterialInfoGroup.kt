/*
 * Groups detector materials under an optional name and id; every field may be null.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class AIDetectorMaterialInfoGroup(
    var materialName:String?,
    var materialId: String?,
    var materials:List<AIDetectorMaterialInfo>?
): Serializable
