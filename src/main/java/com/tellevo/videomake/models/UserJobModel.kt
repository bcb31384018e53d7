/*
 * Serializable record of one user's job on a template, with rank, like count and like state, plus
 * a check of whether the stored current user made it.
 */
package com.tellevo.videomake.models

import android.content.Context
import android.graphics.drawable.Drawable
import app.prefs.AppPreferences
import app.prefs.uId
import java.io.Serializable

data class UserJobModel(
    var template_id: String? = "",
    var job_id: String? = "",
    var owner: Int? = 0, //谁拍的
    var rank: Int? = 0,  //优质排名
    var job_url: String? = "",
    var digg: Int? = 0,   //点赞数量
    var digged: Boolean? =false,  //是否有赞
): Serializable {
    fun getRankIcon(context: Context,index:Int): Drawable? {
        return null
    }

    /**
     * Compares the string form of owner with the saved uId; a null owner becomes "null" and so
     * never matches a numeric id.
     */
    fun isOwn():Boolean{
        return owner.toString()== AppPreferences.uId
    }
}
