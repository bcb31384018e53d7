/*
 * Describes an image category that can be passed between Android components as a Parcelable and
 * also as a Serializable. It picks a display name from the device locale. Parcel writing and
 * reading use one fixed field order. The companion object also holds id checks for special
 * categories.
 */
package com.tellevo.videomake.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Locale

data class ImageCategoryModel(
    var cname_cht: String?,
    var cname_chs: String?,
    var cname: String?,
    var cname_kr: String?,
    var cname_jp: String?,
    var shows: Int,
    var id: Int,
    var time: Long,
    var regions: List<String>,
) : Serializable, Parcelable {

    companion object CREATOR : Parcelable.Creator<ImageCategoryModel> {

        override fun createFromParcel(parcel: Parcel): ImageCategoryModel {
            return ImageCategoryModel(parcel)
        }

        override fun newArray(size: Int): Array<ImageCategoryModel?> {
            return arrayOfNulls(size)
        }

        /**
         * True only for one fixed id; the instance property isFavorite makes the same comparison.
         */
        fun isFavorite(id: Int): Boolean {
            return id == 10001314
        }

        /**
         * Takes the category id as text, so an Int id must be converted before this is called.
         */
        fun isRecommend(cateId: String): Boolean {
            return cateId == "32"
        }

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null name comes back as an
     * empty string, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readArrayList(String::class.java.classLoader) as MutableList<String>,
    )

    //是否是收藏分类
    val isFavorite: Boolean
        get() = id == 10001314

    val textInternational: String
        get() {
            // Locale.toString keeps script and country, e.g. zh_CN_#Hans lowercases to zh_cn_#hans
            // and takes the simplified branch.
            val language = Locale.getDefault().toString().lowercase()

            return if (language.contains("zh") && language.contains("hans")) {
                cname_chs ?: cname ?: ""
            } else if (language.contains("zh") && (language.contains("hant") || language.contains("_tw") || language.contains("_hk"))) {
                cname_cht ?: cname ?: ""
            } else if (language.contains("zh")) {
                cname_chs ?: cname ?: ""
            } else if (language.contains("kr")) {
                cname_kr ?: cname ?: ""
            } else if (language.contains("jp")) {
                cname_jp ?: cname ?: ""
            } else {
                cname ?: ""
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cname_cht)
        parcel.writeString(cname_chs)
        parcel.writeString(cname)
        parcel.writeString(cname_kr)
        parcel.writeString(cname_jp)
        parcel.writeInt(shows)
        parcel.writeInt(id)
        parcel.writeLong(time)
        parcel.writeList(regions)
    }

    override fun describeContents(): Int {
        return 0
    }
}
