/*
 * Wraps a single Long time value in a serializable data class.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class NtpTime(
    var time: Long,
) : Serializable
