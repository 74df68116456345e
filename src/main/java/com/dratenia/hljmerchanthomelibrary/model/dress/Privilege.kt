/*
 * Carries two optional gift descriptions and parcels them in the order consultGift, then shopGift.
 */
package com.dratenia.hljmerchanthomelibrary.model.dress

import android.os.Parcel
import android.os.Parcelable

data class Privilege(
        val consultGift: String?,
        val shopGift: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString records null, so a missing gift comes back as null after the round trip.
        dest.writeString(consultGift)
        dest.writeString(shopGift)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Privilege> = object : Parcelable.Creator<Privilege> {
            override fun createFromParcel(source: Parcel): Privilege {
                // Arguments are evaluated left to right, so these reads follow the write order
                // exactly.
                return Privilege(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Privilege?> {
                return arrayOfNulls(size)
            }
        }
    }
}
