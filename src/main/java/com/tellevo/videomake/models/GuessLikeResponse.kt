/*
 * Holds one optional free and one optional VIP template suggestion.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class GuessLikeResponse(
        var free_product: TemplateModel? = null,
        var vip_product: TemplateModel? = null
) : Serializable
