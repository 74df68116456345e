/*
 * Holds a merchant id that Gson maps from the JSON key merchant_id and that Android parcels carry
 * as a single long.
 */
package com.dratenia.hljkefulibrary.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ExtEntity(
    @SerializedName("merchant_id")
    var merchantId: Long = 0
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(merchantId)
    }

    class Creator : Parcelable.Creator<ExtEntity> {
        override fun createFromParcel(parcel: Parcel): ExtEntity {
            return ExtEntity(parcel.readLong())
        }

        override fun newArray(size: Int): Array<ExtEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which the Parcelable mechanism looks up by name.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
