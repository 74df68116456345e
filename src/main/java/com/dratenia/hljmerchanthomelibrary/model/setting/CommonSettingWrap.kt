/*
 * Bundles four optional setting groups (photo, plan, dress and hotel) and makes them Parcelable so
 * they can be passed through an Android Parcel. For each group, in a fixed order, writeToParcel
 * writes a flag int and then the group's own fields. The flag is 1 when the group is present and 0
 * when it is absent. CREATOR.createFromParcel reads the same sequence back and gives null for any
 * group whose flag is 0.
 */
package com.dratenia.hljmerchanthomelibrary.model.setting

import android.os.Parcel
import android.os.Parcelable

data class CommonSettingWrap(
    val weddingPhoto: WeddingPhoto?,
    val weddingPlan: WeddingPlan?,
    val weddingDress: WeddingDress?,
    val weddingHotel: WeddingHotel?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonSettingWrap> = object : Parcelable.Creator<CommonSettingWrap> {
            // Reads the flags in the same order that writeToParcel writes them. Reordering either
            // side would misalign every field that follows.
            override fun createFromParcel(parcel: Parcel): CommonSettingWrap {
                return CommonSettingWrap(
                    if (parcel.readInt() != 0) WeddingPhoto.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) WeddingPlan.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) WeddingDress.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) WeddingHotel.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<CommonSettingWrap?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: with only weddingDress set, the parcel holds 0, 0, 1, the dress fields, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        weddingPhoto?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        weddingPlan?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        weddingDress?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        weddingHotel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }
}
