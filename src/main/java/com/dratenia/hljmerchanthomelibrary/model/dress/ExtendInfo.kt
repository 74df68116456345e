/*
 * Holds a price range as two doubles and parcels them in the order minPrice, then maxPrice.
 */
package com.dratenia.hljmerchanthomelibrary.model.dress

import android.os.Parcel
import android.os.Parcelable

data class ExtendInfo(
        val minPrice: Double = 0.0,
        val maxPrice: Double = 0.0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Zero defaults are written as 0.0, so an unset range cannot be told apart from a real zero
     * price.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(minPrice)
        dest.writeDouble(maxPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendInfo> = object : Parcelable.Creator<ExtendInfo> {
            override fun createFromParcel(source: Parcel): ExtendInfo {
                // Arguments are evaluated left to right, so the first double read becomes
                // minPrice, matching the write order.
                return ExtendInfo(source.readDouble(), source.readDouble())
            }

            override fun newArray(size: Int): Array<ExtendInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
