/*
 * Holds a trend's text and a flag for showing a hot icon.
 */
package com.tellevo.videomake.models

data class TrendModel(var content: String, var leftShowHotIcon: Boolean)
