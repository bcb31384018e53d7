/*
 * Lists four popup kinds whose ordinals 0 to 3 act as type codes.
 */
package com.tellevo.videomake.models

enum class PopupType {
    BANNER,
    COLLECTION,
    AI,
    PURCHASE;

    /**
     * True only for a non-null value equal to an ordinal, so 2 passes while 4 or null fail.
     */
    fun isValidateType(integer: Int?): Boolean {
        return integer != null && integer == BANNER.ordinal
                || integer != null && integer == COLLECTION.ordinal
                || integer != null && integer == AI.ordinal
                || integer != null && integer == PURCHASE.ordinal
    }
}
