/*
 * Lists the picker's selection modes; their declaration order defines their ordinals.
 */
package mediaselect

enum class SelectMode {
    MATTING_PIC,
    SINGLE_PIC,
    SINGLE_VIDEO,
    SINGLE_MEDIA,
    MULTI_PIC,
    MULTI_MEDIA,
    MULTI_PIC_FOR_AVATAR
}
