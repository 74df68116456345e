/*
 * Describes a folder of media and carries it across a Parcel together with its items. The layout
 * is id, name, first image path and imageNum, then the item count, then each LocalMedia written
 * inline. createFromParcel reads back in the same order.
 */
package com.dratenia.hlj_photo.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class LocalMediaFolder(
        var id: Long = -1,
        var name: String = "",
        var firstImagePath: String = "",
        var imageNum: Int = 0,
        var images: MutableList<LocalMedia> = ArrayList()
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(firstImagePath)
        // imageNum is stored apart from images.size, so the two can differ, and both keep their
        // values through a round trip.
        dest.writeInt(imageNum)
        // The count goes before the items so the reader knows how many LocalMedia records follow.
        dest.writeInt(images.size)
        for (media in images) {
            // Each item's fields go straight into this parcel, right after the count.
            media.writeToParcel(dest, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalMediaFolder> {
        override fun createFromParcel(source: Parcel): LocalMediaFolder {
            return LocalMediaFolder(
                    source.readLong(),
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readInt(),
                    source.readInt().let { count ->
                        ArrayList<LocalMedia>(count).apply {
                            // The list is sized to count, and each entry is read with LocalMedia's
                            // own reader. For example, a count of 0 gives an empty list.
                            for (i in 0 until count) {
                                this.add(LocalMedia.createFromParcel(source))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<LocalMediaFolder?> {
            return arrayOfNulls(size)
        }
    }
}
