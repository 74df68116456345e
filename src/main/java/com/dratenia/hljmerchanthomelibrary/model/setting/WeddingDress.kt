/*
 * Wraps an optional TrendyDay and makes it Parcelable. writeToParcel writes 1 followed by the
 * TrendyDay's fields, or a lone 0 when it is null. createFromParcel reads that flag first and
 * builds the TrendyDay only when the flag is non-zero.
 */
package com.dratenia.hljmerchanthomelibrary.model.setting

import android.os.Parcel
import android.os.Parcelable

data class WeddingDress(
    val trendyDay: TrendyDay?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeddingDress> = object : Parcelable.Creator<WeddingDress> {
            // A 0 flag gives a WeddingDress whose trendyDay is null.
            override fun createFromParcel(parcel: Parcel): WeddingDress {
                return WeddingDress(
                    if (parcel.readInt() != 0) TrendyDay.CREATOR.createFromParcel(parcel) else null,
                )
            }

            override fun newArray(size: Int): Array<WeddingDress?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        trendyDay?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

}
