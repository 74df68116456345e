/*
 * Holds a media path with its pixel width and height, and lets Android pass it between components
 * through a Parcel.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object

import android.os.Parcel
import android.os.Parcelable

class WSMediaImage(val mediaPath: String? = null, val width: Int = 0, val height: Int = 0) :
        Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes path, width, then height; createFromParcel reads them back in that same order, so
     * both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaPath)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WSMediaImage> = object : Parcelable.Creator<WSMediaImage> {
            override fun createFromParcel(parcel: Parcel): WSMediaImage {
                return WSMediaImage(parcel.readString(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<WSMediaImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
