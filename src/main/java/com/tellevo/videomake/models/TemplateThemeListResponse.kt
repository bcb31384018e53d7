/*
 * Response body carrying a serializable list of TemplateModel entries in collection_list.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class TemplateThemeListResponse(var collection_list: MutableList<TemplateModel>) : Serializable
