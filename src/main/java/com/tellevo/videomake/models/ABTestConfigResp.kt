/*
 * Serializable holder for one ABTestConfig, which stays null when absent.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class ABTestConfigResp(
    var config: ABTestConfig? = null
) : Serializable
