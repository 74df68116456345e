/*
 * Holds a testCity switch and an optional TrendyDay and copies them through an Android Parcel. The
 * switch goes first as an int, then a presence flag, then the TrendyDay body if there is one.
 */
package com.dratenia.hljmerchanthomelibrary.model.setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WeddingPlan(
    @SerializedName(value = "testCity", alternate = ["test_city"])
    val testCity: Boolean,
    val trendyDay: TrendyDay?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (testCity) 1 else 0)
        trendyDay?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: let {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WeddingPlan> {
        override fun createFromParcel(parcel: Parcel): WeddingPlan {
            // Reads in the written order. Swapping the two readInt calls would read the presence
            // flag as testCity.
            return WeddingPlan(
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) TrendyDay.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<WeddingPlan?> {
            return arrayOfNulls(size)
        }
    }

}
