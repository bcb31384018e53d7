/*
 * Describes an audio file by path, optional name and duration, and whether it was extracted from a
 * video, and packs it into a Parcel. Fields are written in declaration order and the Parcel
 * constructor reads them back in that same order.
 */
package com.tellevo.videomake.models

import android.os.Parcel
import android.os.Parcelable

/**
 * 音频文件
 */
data class MusicFile(
    var path: String,
    var name: String?,
    var duration: Int?,
    var isVideoExtract: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeValue(duration)
        // The reader decodes this flag with readInt, so if writeBoolean throws, the fallback
        // writes the same 1 or 0 int.
        try {
            parcel.writeBoolean(isVideoExtract)
        } catch (e: Throwable) {
            parcel.writeInt(if (isVideoExtract) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicFile> {
        override fun createFromParcel(parcel: Parcel): MusicFile {
            return MusicFile(parcel)
        }

        override fun newArray(size: Int): Array<MusicFile?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow the write order exactly. A null path becomes an empty string, and a
     * duration that is not an Int becomes null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt() != 0
    ) {
    }
}
