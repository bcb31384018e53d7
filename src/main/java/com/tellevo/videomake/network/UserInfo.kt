/*
 * User profile data in which expireTime, telephone and userId may be null, and only telephone can
 * be reassigned.
 */
package com.tellevo.videomake.network

data class UserInfo(
    val nickName: String,
    val avatarUrl: String,
    val userLevel: Int,
    val userLevelDesc: String,
    val status: Int,
    val registerDate: String,
    val expireTime: String? = null,
    var telephone: String? = null,
    val userId: String? = null
)
