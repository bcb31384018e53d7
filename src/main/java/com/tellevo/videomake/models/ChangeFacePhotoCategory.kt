/*
 * Describes a face-change photo category with names in several languages, its child categories and
 * a width and height. getName picks one name based on the default locale. The Parcelable members
 * write and read the fields in one fixed order, so both sides must change together. child_cates is
 * not written to the parcel, so an object read back from a parcel has an empty child list.
 */
package com.tellevo.videomake.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Locale

data class ChangeFacePhotoCategory(
        var id: String,
        var cname_chs: String,
        var cname: String? = "",
        var cname_cht: String? = "",
        var cname_kr: String? = "",
        var cname_jp: String? = "",
        var child_cates: List<SubChangeFacePhotoCategory>,
        var width: Int,
        var height: Int
) : Serializable, Parcelable {
    /**
     * Matches substrings of the lowercased default locale string, checking in order. For example,
     * "zh_CN_#Hans" gives cname_chs, "zh_TW" gives cname_cht, "ko_KR" gives cname_kr and "ja_JP"
     * gives cname_jp. An empty pick falls back to cname, and a null cname gives "".
     */
    fun getName(): String {
        val region = Locale.getDefault().toString()
        val lowerRegion = region.lowercase(Locale.ROOT)
        val name = when {
            lowerRegion.contains("zh") &&  lowerRegion.contains("hans") -> {
                cname_chs ?: cname ?: ""
            }
            lowerRegion.contains("zh") &&  (lowerRegion.contains("hant") || lowerRegion.contains("_tw") || lowerRegion.contains("_hk")) -> {
                cname_cht  ?: cname ?: ""
            }
            lowerRegion.contains("zh") -> {
                cname_chs  ?: cname ?: ""
            }
            lowerRegion.contains("kr") -> {
                cname_kr  ?: cname ?: ""
            }
            lowerRegion.contains("jp") -> {
                cname_jp  ?: cname ?: ""
            }
            else -> {
                cname  ?: ""
            }
        }
        return name.ifEmpty {
            cname  ?: ""
        }
    }

    /**
     * Reads six strings and then two ints, the same order writeToParcel uses. A null id or
     * cname_chs becomes "".
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        parcel.readString(),
            mutableListOf<SubChangeFacePhotoCategory>(),
        parcel.readInt(),
        parcel.readInt())

    /**
     * Leaves out child_cates, so the reading constructor supplies an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cname_chs)
        parcel.writeString(cname)
        parcel.writeString(cname_cht)
        parcel.writeString(cname_kr)
        parcel.writeString(cname_jp)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeFacePhotoCategory> {
        override fun createFromParcel(parcel: Parcel): ChangeFacePhotoCategory {
            return ChangeFacePhotoCategory(parcel)
        }

        override fun newArray(size: Int): Array<ChangeFacePhotoCategory?> {
            return arrayOfNulls(size)
        }
    }
}
