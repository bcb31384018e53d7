/*
 * Serializable profile record: integer id and gender plus a mutable list of photo strings.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class ProfileModel(
    var id: Int,
    var gender: Int,
    var photos: MutableList<String> ,
) :  Serializable
