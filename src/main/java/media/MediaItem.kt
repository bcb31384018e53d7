/*
 * A picked photo or video that can be put in a Parcel, written by hand field by field.
 */
package media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One photo or video picked from the device's media (MediaStore). An item with id 0 and order 0
 * is an empty slot of the picker's selection.
 */
data class MediaItem(
    var id: Long = 0,
    var path: String = "",
    var uri: Uri? = null,
    var mimeType: String = "",
    var duration: Long = 0,
    var width: Int = 0,
    var height: Int = 0,
    var order: Long = 0
) : Parcelable {
    /**
     * Function forms of the properties, returning the same values.
     */
    fun path() = path
    fun mimeType() = mimeType
    fun duration() = duration
    fun width() = width
    fun height() = height

    /**
     * The write order must match the read order in createFromParcel exactly; adding a field means
     * changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(mimeType)
        parcel.writeLong(duration)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeLong(order)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        /**
         * Null strings read back as empty, and the Uri is read with its own class loader.
         */
        override fun createFromParcel(parcel: Parcel) = MediaItem(
            parcel.readLong(), parcel.readString() ?: "", parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readString() ?: "", parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readLong()
        )

        /**
         * An array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
    }
}
