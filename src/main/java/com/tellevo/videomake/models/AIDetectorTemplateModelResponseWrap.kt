/*
 * Serializable wrapper that nests the response under the numerology_config field.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class AIDetectorTemplateModelResponseWrap(
        var numerology_config: AIDetectorTemplateModelResponse?
) : Serializable
