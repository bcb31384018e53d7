/*
 * Ties a nullable region string to optional PopUpContent, which defaults to null.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class PopUpModel(
    var region: String? = "",
    var pic: PopUpContent? = null,
):Serializable
