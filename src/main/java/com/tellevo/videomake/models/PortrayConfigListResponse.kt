/*
 * Wraps a non-null list of DiscoverModel style entries for serialization.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class PortrayConfigListResponse(
    var style_list: List<DiscoverModel>,
):Serializable
