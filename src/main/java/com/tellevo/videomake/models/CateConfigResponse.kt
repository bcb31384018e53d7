/*
 * Wraps a list of CategoryModel entries in one serializable config field.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class CateConfigResponse(
    var config: List<CategoryModel>
) : Serializable
