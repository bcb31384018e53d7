/*
 * Serializable span given by a float start and a float end.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class AdjustUnit(
        var start: Float,
        var end: Float
) : Serializable
