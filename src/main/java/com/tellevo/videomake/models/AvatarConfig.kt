package com.tellevo.videomake.models

import java.io.Serializable

/**
 * One avatar A/B group's settings; ABTestConfig reads clear_count.
 */
data class AvatarConfig(
    var clear_count: Int? = null
) : Serializable
