/*
 * Wraps a non-null list of ProfileModel entries as a serializable response.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class PortrayListResponse(
    var list: List<ProfileModel>,
):Serializable
