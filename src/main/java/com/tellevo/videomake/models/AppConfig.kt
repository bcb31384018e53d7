package com.tellevo.videomake.models

import java.io.Serializable

/**
 * App settings from config/list: the search hints that the home screen rotates and the contact
 * page's address.
 */
data class AppConfig(
    var textInternational: List<String> = listOf(),
    var android_connect_Url: String? = null
) : Serializable
