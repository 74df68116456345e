/*
 * Holds three feature switches, an optional path string and an optional TrendyDay, and copies them
 * through an Android Parcel. writeToParcel and createFromParcel must keep the same field order,
 * since the Parcel carries no field names.
 */
package com.dratenia.hljmerchanthomelibrary.model.setting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key testCity or test_city to the first field.
 */
data class WeddingPhoto(
    @SerializedName(value = "testCity", alternate = ["test_city"])
    val testCity: Boolean = false,
    val styleAbTest: Boolean = false,
    val jumpNewIndex: Boolean = false,
    val cmlPath: String?,
    val trendyDay: TrendyDay?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as ints, 1 for true and 0 for false. They are read back as nonzero
        // checks.
        parcel.writeInt(if(testCity)1 else 0)
        parcel.writeInt(if(styleAbTest)1 else 0)
        parcel.writeInt(if(jumpNewIndex)1 else 0)
        parcel.writeString(cmlPath)
        // A 1 or 0 flag comes before the TrendyDay body so the reader can tell null from present.
        trendyDay?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,0)
        }?: let {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WeddingPhoto> {
        override fun createFromParcel(parcel: Parcel): WeddingPhoto {
            return WeddingPhoto(
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readString(),
                    if(parcel.readInt()!=0)TrendyDay.CREATOR.createFromParcel(parcel)else null
            )
        }

        override fun newArray(size: Int): Array<WeddingPhoto?> {
            return arrayOfNulls(size)
        }
    }

}
