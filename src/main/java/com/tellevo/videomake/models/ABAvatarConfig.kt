/*
 * Holds the avatar A/B switch and three optional configs; ABTestConfig reads enableABtest 1 as
 * test on.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class ABAvatarConfig(
    var enableABtest:Int=0,
    var defaultConfig: AvatarConfig?=null,
    var groupA:AvatarConfig?=null,
    var groupB:AvatarConfig?=null
): Serializable
