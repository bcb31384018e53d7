/*
 * Holds one face slot's ids and image references, filled by Gson from JSON or passed as a Parcel,
 * and resolves the face image to a template file path.
 */
package com.tellevo.videomake.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import app.template2.TemplateManager

/**
 * Gson fills faceImage from either the faceImageUrl or the faceImage JSON key.
 */
data class FaceInfo(
        var faceId: String,
        @field:SerializedName(value = "faceImageUrl", alternate = ["faceImage"])
        var faceImage: String? = null,
        var TemplateFaceID: String,
        var userImage: String) : Serializable, Parcelable, Cloneable {

    companion object CREATOR : Parcelable.Creator<FaceInfo> {
        override fun createFromParcel(parcel: Parcel): FaceInfo {
            return FaceInfo(parcel)
        }

        override fun newArray(size: Int): Array<FaceInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the strings in writeToParcel's order; a null faceImage comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }


    /**
     * Shallow Object.clone copy; every field is an immutable String.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(faceId)
        parcel.writeString(faceImage)
        parcel.writeString(TemplateFaceID)
        parcel.writeString(userImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With a model, "$(currentScenePlistROOT)/a.png" becomes "a.png" before TemplateManager builds
     * the path; without one, faceImage is returned as is, or empty when null.
     */
    fun getOriginPath(model: TemplateModel?): String {
        return if (model != null) TemplateManager.instance.getFilePath(model, getOriginName()) else faceImage ?: ""
    }

    // Face image name without the scene root placeholder prefix
    private fun getOriginName(): String {
        return faceImage?.replace("$(currentScenePlistROOT)/", "") ?: ""
    }


}
