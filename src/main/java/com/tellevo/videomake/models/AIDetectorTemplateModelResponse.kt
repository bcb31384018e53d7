/*
 * Serializable holder for a nullable list of AIDetectorTemplateModel entries.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class AIDetectorTemplateModelResponse(
        var numerologyInfo: List<AIDetectorTemplateModel>?
) : Serializable
