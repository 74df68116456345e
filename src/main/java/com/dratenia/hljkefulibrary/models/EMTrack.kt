/*
 * Carries a track card's image path, price text and description, which Gson reads from image_path,
 * price_str and desc, and passes them between screens as a Parcelable.
 */
package com.dratenia.hljkefulibrary.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The track card sent into a customer-service chat: what the user was looking at.
 */
class EMTrack(
    @SerializedName("image_path")
    var imagePath: String? = null,
    @SerializedName("price_str")
    var priceStr: String? = null,
    var desc: String? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes the three strings in the order createFromParcel reads them back; changing one order
     * without the other swaps the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(imagePath)
        writeString(priceStr)
        writeString(desc)
    }

    class Creator : Parcelable.Creator<EMTrack> {
        override fun createFromParcel(parcel: Parcel): EMTrack {
            return EMTrack(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<EMTrack?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
