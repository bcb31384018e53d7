/*
 * Holds an image content check result: is_reject marks rejection and tips carries the message.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class CheckImgContentResponse(

    var is_reject: Boolean,

    var tips: String
): Serializable
