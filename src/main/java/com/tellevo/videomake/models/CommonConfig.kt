/*
 * Holds shared config with one field: an integer build version.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class CommonConfig(
    var build_version: Int,
): Serializable
