package com.tellevo.videomake.database.entity

/**
 * A saved face photo, keyed by its file path.
 */
data class AvatarData(
    var avatarPath: String = "",
    var isVerified: Boolean = false,
    var isAlreadyCheck: Boolean? = null
)
