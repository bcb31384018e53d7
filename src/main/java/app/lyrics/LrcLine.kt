/*
 * A serializable lyric line made of text plus start and end times. Equality and hashing use all
 * three fields.
 */
package app.lyrics

import java.io.Serializable

class LrcLine(
    var text: String = "",
    var startTime: Long = 0,
    var endTime: Long = 0
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LrcLine) return false
        if (text != other.text) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String {
        // The output is labelled LrcBean and shows the text as lrc.
        return "LrcBean(lrc=$text, start=$startTime, end=$endTime)"
    }
}
