package com.tellevo.videomake.models

import java.io.Serializable

/**
 * The envelope of every backend answer: errno 0 is success, message explains a failure, data
 * holds the payload and time the server's time.
 */
data class ApiResponse<T>(
    val errno: Int,
    val message: String?,
    val data: T,
    val time: Long? = 0L
) : Serializable {
    fun success(): Boolean = errno == 0
}
