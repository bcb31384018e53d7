/*
 * Nests the column list under the image_featured_list field.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class EditorChoiceColumnListResponse(
    var image_featured_list: EditorChoiceColumnList,
) : Serializable
