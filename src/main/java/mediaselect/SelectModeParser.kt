/*
 * Maps an int back to a SelectMode by matching it against each constant's ordinal. Stored ints
 * therefore depend on the declaration order in SelectMode, and reordering that enum changes what
 * every stored value means.
 */
package mediaselect

object SelectModeParser {
    // Unknown ordinals fall back to SINGLE_PIC.
    @JvmStatic
    fun fromOrdinal(ordinal: Int): SelectMode = when (ordinal) {
        SelectMode.MATTING_PIC.ordinal -> SelectMode.MATTING_PIC
        SelectMode.SINGLE_PIC.ordinal -> SelectMode.SINGLE_PIC
        SelectMode.SINGLE_VIDEO.ordinal -> SelectMode.SINGLE_VIDEO
        SelectMode.MULTI_PIC.ordinal -> SelectMode.MULTI_PIC
        SelectMode.SINGLE_MEDIA.ordinal -> SelectMode.SINGLE_MEDIA
        SelectMode.MULTI_MEDIA.ordinal -> SelectMode.MULTI_MEDIA
        SelectMode.MULTI_PIC_FOR_AVATAR.ordinal -> SelectMode.MULTI_PIC_FOR_AVATAR
        else -> SelectMode.SINGLE_PIC
    }
}
