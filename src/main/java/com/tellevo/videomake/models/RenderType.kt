/*
 * Gives each render kind a fixed integer, read through its value property.
 */
package com.tellevo.videomake.models

enum class RenderType(val value: Int) {
    TEXT(1),
    VIDEO(2),
    IMAGE(3),
    VIDEO_OR_IMAGE(100),
    RECORD_VIDEO(1000),
}
