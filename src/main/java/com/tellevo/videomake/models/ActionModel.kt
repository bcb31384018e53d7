/*
 * Holds an action word and a float time fraction, and can be passed as either Serializable or
 * Parcelable.
 */
package com.tellevo.videomake.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ActionModel(
        var actionWord: String,
        var timeFraction: Float
) : Serializable, Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and turns a null string into
     * an empty one.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionWord)
        parcel.writeFloat(timeFraction)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the name CREATOR; newArray returns arrays whose slots
     * are all null.
     */
    companion object CREATOR : Parcelable.Creator<ActionModel> {
        override fun createFromParcel(parcel: Parcel): ActionModel {
            return ActionModel(parcel)
        }

        override fun newArray(size: Int): Array<ActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
