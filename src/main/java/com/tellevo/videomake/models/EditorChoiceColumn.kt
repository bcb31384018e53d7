/*
 * Holds one editor-picked column's display settings and two product lists, and derives counts from
 * those lists, treating a missing list as empty.
 */
package com.tellevo.videomake.models

import java.io.Serializable

data class EditorChoiceColumn(
    var unique_id: String? = null,
    var title: String? = null,
    var title_image_url: String? = null,
    var album_top_image_url: String? = null,
    var share_top_image_url: String? = null,
    var title_left_color: String? = null,
    var title_right_color: String? = null,
    var section_bg_color: String? = null,
    var update_desc: String? = null,
    var update_weekdays: List<Int>? = null,
    var products: List<ChangeFacePhotoWithBackground>? = null,
    var needShowProducts: List<ChangeFacePhotoWithBackground>? = null
) : Serializable {

    fun getNeedShowCount(): Int {
        return needShowProducts?.size ?: 0
    }


    /**
     * Returns the size of products minus the size of needShowProducts, counting null as zero; for
     * example, 10 products with 4 shown gives 6, and more shown than products gives a negative
     * number.
     */
    fun getUpdateCount(): Int {
        val shownCount = needShowProducts?.size ?: 0
        val needShowCount = products?.size ?: 0
        return (needShowCount - shownCount)
    }

}
