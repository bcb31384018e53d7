/*
 * Pairs a face image URL with the template face slot it fills.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class FaceParams(
        var Url: String,
        var TemplateFaceID: String
) : Serializable
