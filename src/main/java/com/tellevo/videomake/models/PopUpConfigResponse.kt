/*
 * Wraps a non-null list of PopUpModel entries as a serializable config response.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class PopUpConfigResponse(
    var config: List<PopUpModel>,
    ):Serializable
