/*
 * Wraps the editor-choice columns under the featured_list field.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class EditorChoiceColumnList(
    var featured_list: List<EditorChoiceColumn>,
) : Serializable
