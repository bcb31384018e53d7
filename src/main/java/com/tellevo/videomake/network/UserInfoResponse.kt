/*
 * Wrapper that holds the user profile from a user-info response.
 */
package com.tellevo.videomake.network

data class UserInfoResponse(
    val userInfo: UserInfo
)
