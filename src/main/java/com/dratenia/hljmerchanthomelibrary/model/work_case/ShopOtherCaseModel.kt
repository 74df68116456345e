/*
 * Holds a list of BaseMerchantCase items, which Gson reads from the key case, plus a total, and
 * copies both through an Android Parcel. The list goes out as a presence flag, a count and then
 * each item, and total is written last.
 */
package com.dratenia.hljmerchanthomelibrary.model.work_case

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShopOtherCaseModel(
    @SerializedName("case")
    val caseList: List<BaseMerchantCase>?,
    val total: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val caseList = this.caseList
        if (caseList != null) {
            parcel.writeInt(1)
            parcel.writeInt(caseList.size)
            for (bmc in caseList) {
                parcel.writeParcelable(bmc, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<ShopOtherCaseModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ShopOtherCaseModel {
            // A zero flag gives a null list. Otherwise the count sets how many items the loop
            // reads, so 3 reads three Parcelables and 0 reads none.
            val caseList = if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                val list = ArrayList<BaseMerchantCase?>(size)
                while (size != 0) {
                    list.add(
                        parcel.readParcelable(ShopOtherCaseModel::class.java.classLoader)
                    )
                    size--
                }
                list as List<BaseMerchantCase>
            } else {
                null
            }
            // total is read after the list, matching its last place in writeToParcel.
            return ShopOtherCaseModel(
                caseList,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShopOtherCaseModel?> {
            return arrayOfNulls(size)
        }
    }

}
