/*
 * Wraps the avatar A/B config and resolves the clear count for this user.
 */
package com.tellevo.videomake.models

import app.prefs.AppPreferences
import app.prefs.avatarGroup
import java.io.Serializable

data class ABTestConfig(
    var AIavatar_config: ABAvatarConfig? = null
) : Serializable{
    fun getClearCount():Int{
        return if (AIavatar_config?.enableABtest==1){
            // A stored avatarGroup of 0 reads groupA; any other value reads groupB.
            if (AppPreferences.avatarGroup==0){
                AIavatar_config?.groupA?.clear_count?:10
            }else{
                AIavatar_config?.groupB?.clear_count?:10
            }
        }else{
            // Test off or config missing uses defaultConfig; a null at any level yields 10.
            AIavatar_config?.defaultConfig?.clear_count?:10
        }
    }
}
