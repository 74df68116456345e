/*
 * Describes one media item and carries it across a Parcel one field at a time. The reader in
 * CREATOR must take values in exactly the order writeToParcel puts them, or every later field
 * would be misread.
 */
package com.dratenia.hlj_photo.model

import android.os.Parcel
import android.os.Parcelable

data class LocalMedia(
        var path: String = "",
        var realPath: String = "",
        var cutPath: String = "",
        var duration: Long = 0,
        var position: Int = 0,
        var pictureType: String = "",
        var width: Int = 0,
        var height: Int = 0,
        var size: Long = 0,
        var isVideo: Boolean = false
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(path)
        dest.writeString(realPath)
        dest.writeString(cutPath)
        dest.writeLong(duration)
        dest.writeInt(position)
        dest.writeString(pictureType)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeLong(size)
        // isVideo is written as an Int, 1 or 0, and read back as true for any non-zero value.
        dest.writeInt(if (isVideo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalMedia> {
        override fun createFromParcel(source: Parcel): LocalMedia {
            // A null string read from the parcel becomes an empty string, so rebuilt paths and
            // type are never null.
            return LocalMedia(
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readLong(),
                    source.readInt(),
                    source.readString() ?: "",
                    source.readInt(),
                    source.readInt(),
                    source.readLong(),
                    source.readInt() != 0
            )
        }

        /**
         * Gives back an array of the requested size, holding only nulls.
         */
        override fun newArray(size: Int): Array<LocalMedia?> {
            return arrayOfNulls(size)
        }
    }
}
