package com.tellevo.videomake.network

/**
 * Login and user/info answer with the user fields under userInfo, the shape of UserInfoResponse.
 */
typealias LoginResponse = UserInfoResponse
