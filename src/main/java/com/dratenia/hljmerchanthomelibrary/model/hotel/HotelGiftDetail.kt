/*
 * Holds a gift detail record (id, status, optional reason and a list of content strings) and
 * implements Parcelable by hand. The private constructor reads the fields in the same order that
 * writeToParcel writes them. CREATOR builds instances through that constructor.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

import android.os.Parcel
import android.os.Parcelable

data class HotelGiftDetail(val id: Long = 0, val status: Int = 0, val reason: String?,
                           var content: List<String?>?):Parcelable  {
    /**
     * createStringArrayList pairs with writeStringList, so a null content list written out reads
     * back as null rather than empty.
     */
    private constructor(`in`: Parcel) : this(
            id = `in`.readLong(),
            status = `in`.readInt(),
            reason = `in`.readString(),
            content = `in`.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(status)
        dest.writeString(reason)
        dest.writeStringList(content)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotelGiftDetail> = object : Parcelable.Creator<HotelGiftDetail> {
            override fun createFromParcel(`in`: Parcel): HotelGiftDetail {
                return HotelGiftDetail(`in`)
            }

            override fun newArray(size: Int): Array<HotelGiftDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
