/*
 * Parcelable value holding a hotel-channel city: an id, an area id and two optional strings.
 * writeToParcel and CREATOR must handle the fields in the same order, two longs then two strings,
 * because a Parcel is read back by position.
 */
package com.dratenia.hljmerchanthomelibrary.util.hotel

import android.os.Parcel
import android.os.Parcelable

data class HotelCity(
        var hotelCid: Long = 0,
        val hotelAreaId: Long = 0,
        val cityStr: String? = null,
        val nameStr: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.hotelCid)
        dest.writeLong(this.hotelAreaId)
        dest.writeString(this.cityStr)
        dest.writeString(this.nameStr)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelCity> = object : Parcelable.Creator<HotelCity> {
            override fun createFromParcel(source: Parcel): HotelCity {
                // Reads the fields back in the order they were written. Reordering either side
                // would silently swap values.
                return HotelCity(source.readLong(), source.readLong(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<HotelCity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
