/*
 * Holds one merchant event (id, title, picture, link) as an immutable value that can be written to
 * and rebuilt from an Android Parcel. writeToParcel writes the fields in a fixed order and CREATOR
 * reads them back in that same order, so the two must always change together.
 */
package com.dratenia.hljcommonlibrary.base_models

import android.os.Parcel
import android.os.Parcelable

data class BaseMerchantEventModel(
        val id: Long = 0,
        val title: String? = null,
        val picture: String? = null,
        val link: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(picture)
        dest.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseMerchantEventModel> = object : Parcelable.Creator<BaseMerchantEventModel> {
            override fun createFromParcel(source: Parcel): BaseMerchantEventModel {
                return BaseMerchantEventModel(source.readLong(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<BaseMerchantEventModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
