/*
 * Carries an id and two nullable URL strings through Android parcels; writeToParcel writes id,
 * imgUrl and itemUrl, and the Creator exposed as CREATOR rebuilds the object from them.
 */
package com.dratenia.hljkefulibrary.models

import android.os.Parcel
import android.os.Parcelable

class EMHotelMerchant(
    var id: Long = 0,
    var imgUrl: String?,
    var itemUrl: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(imgUrl)
        writeString(itemUrl)
    }

    class Creator : Parcelable.Creator<EMHotelMerchant> {
        override fun createFromParcel(parcel: Parcel): EMHotelMerchant {
            // Reads in exactly the write order; reordering either side would misread the fields.
            return EMHotelMerchant(parcel.readLong(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<EMHotelMerchant?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
