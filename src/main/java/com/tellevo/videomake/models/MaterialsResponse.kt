/*
 * Holds a nullable list of material packages that defaults to null, for Java serialization.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class MaterialsResponse(
    var package_list: List<MaterialModel>? = null
) : Serializable
