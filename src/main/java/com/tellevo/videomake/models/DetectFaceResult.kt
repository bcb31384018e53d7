/*
 * Holds a face crop rectangle and the source image's dimensions.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class DetectFaceResult(
    var cropHeight: Int,
    var cropWidth: Int,
    var cropX: Int,
    var cropY: Int,
    var imageHeight: Int,
    var imageWidth: Int,
) : Serializable
