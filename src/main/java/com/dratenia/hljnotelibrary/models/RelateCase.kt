/*
 * Parcelable model of a related case: title, image paths, collector count, click-through rate,
 * publish time and a selection flag. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR rebuilds instances from a parcel through that
 * constructor.
 */
package com.dratenia.hljnotelibrary.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class RelateCase(
    val id: Long = 0,
    val title: String?,
    val coverPath: String?,
    val verticalImage: String?,
    val collectorsCount: Int = 0,
    val ctrUv: Double = 0.0,
    val publishedTime: DateTime?,
    var select: Boolean = false,
) : Parcelable {

    /**
     * Scales the rate by 100 without rounding, so 0.125 becomes "12.5%".
     */
    val ctrUvStr
        get() = "${ctrUv * 100}%"

    /**
     * Prefers the vertical image and falls back to coverPath when it is null or empty; the result
     * can still be null.
     */
    val pathStr
        get() = if (verticalImage.isNullOrEmpty()) coverPath else verticalImage

    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readSerializable() as DateTime?,
            parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(coverPath)
        parcel.writeString(verticalImage)
        parcel.writeInt(collectorsCount)
        parcel.writeDouble(ctrUv)
        // DateTime travels as a Serializable and is cast back on read.
        parcel.writeSerializable(publishedTime)
        // The flag is stored as an int, and any non-zero value reads back as true.
        parcel.writeInt(if (select) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelateCase> {
        override fun createFromParcel(parcel: Parcel): RelateCase {
            return RelateCase(parcel)
        }

        override fun newArray(size: Int): Array<RelateCase?> {
            return arrayOfNulls(size)
        }
    }
}
