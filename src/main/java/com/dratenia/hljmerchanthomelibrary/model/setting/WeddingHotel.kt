/*
 * Holds an optional TrendyDay and copies it through an Android Parcel. An int flag is written
 * first so the reader knows whether a TrendyDay body follows.
 */
package com.dratenia.hljmerchanthomelibrary.model.setting

import android.os.Parcel
import android.os.Parcelable

data class WeddingHotel(
    val trendyDay: TrendyDay?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        trendyDay?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WeddingHotel> {
        override fun createFromParcel(parcel: Parcel): WeddingHotel {
            // Reads the flag before the body. Any nonzero value means a TrendyDay was written;
            // zero yields null.
            return WeddingHotel(
                if (parcel.readInt() != 0) TrendyDay.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<WeddingHotel?> {
            return arrayOfNulls(size)
        }
    }
}
