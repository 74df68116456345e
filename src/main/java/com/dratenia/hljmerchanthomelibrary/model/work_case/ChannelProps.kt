/*
 * Carries one testCity switch, which Gson reads from testCity or test_city, and copies it through
 * an Android Parcel as a single int.
 */
package com.dratenia.hljmerchanthomelibrary.model.work_case

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChannelProps(
    @SerializedName(value = "testCity", alternate = ["test_city"])
    val testCity: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(testCity)1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ChannelProps> {
        override fun createFromParcel(parcel: Parcel): ChannelProps {
            // Any nonzero int reads back as true, matching the 1 written for true.
            return ChannelProps(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ChannelProps?> {
            return arrayOfNulls(size)
        }
    }

}
