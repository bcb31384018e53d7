/*
 * Serializable user profile whose telephone is nullable and defaults to an empty string.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class UserInfo(var uid: String, var nickname: String, var avatar: String, var telephone: String ? = "") : Serializable
