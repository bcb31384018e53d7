/*
 * Pairs a font with whether it is downloaded: one list row.
 */
package app.font

import com.tellevo.videomake.network.Font

data class FontItem (
    val font: Font,
    val isDownloaded: Boolean
)
