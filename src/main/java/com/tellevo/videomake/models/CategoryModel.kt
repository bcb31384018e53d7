/*
 * Models one category with five nullable name variants, a shows count, an id, a time, a region
 * list and a name. It can be passed by Java serialization or as an Android Parcel.
 */
package com.tellevo.videomake.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 *  * 单个分类的模型
 */
data class CategoryModel (
    var cname_cht: String?,
    var cname_chs: String?,
    var cname: String?,
    var cname_kr: String?,
    var cname_jp: String?,
    var shows: Int,
    var id: Int,
    var time: Long,
    var regions: List<String>,
    var name: String
): Serializable, Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. A null name variant comes back as
     * "", not null.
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
        parcel.readString() ?: ""
    )

    /**
     * The write order here must match the Parcel constructor, or every later field is read into
     * the wrong property.
     */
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
        parcel.writeString(name)
    }

    /**
     * Returning 0 means the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun isFavorite(): Boolean {
        return id == 10001314
    }

    fun getTextInternational(): String {
        return name.orEmpty()
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(parcel: Parcel): CategoryModel {
            return CategoryModel(parcel)
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Makes the same id test as the instance isFavorite, for callers that have only an id.
         * Both checks must stay in step.
         */
        fun isFavorite(id: Int): Boolean {
            return id == 10001314
        }

        fun isRecommend(id: Int): Boolean {
            return id == 20
        }
    }
}
