package com.tellevo.videomake.database.entity

import com.tellevo.videomake.models.TemplateMaterial
import com.tellevo.videomake.models.TemplateMoreInfo

/**
 * The replaceable materials of a downloaded template (id is the template id), stored as JSON text.
 */
data class TemplateMaterials(
    var id: Int,
    var materials: MutableList<TemplateMaterial>? = ArrayList(),
    var moreInfo: TemplateMoreInfo? = null
)
