/*
 * Carries hotel search filters (budget, table count, district, city name and category) and makes
 * them Parcelable so they can be passed between Android components. writeToParcel and the private
 * Parcel constructor must handle the fields in the same order. CREATOR rebuilds instances through
 * that constructor.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel

import android.os.Parcel
import android.os.Parcelable

data class FindHotel(
        var budgetStr: String? = null,
        var tableNum: String? = null,
        var districtId: Long = 0,
        var selectCityName: String?,
        var categoryId: Long = 0
) : Parcelable{

    /**
     * Reads three strings and two longs in exactly the order writeToParcel writes them. Reordering
     * either side would put values into the wrong fields.
     */
    private constructor(`in`: Parcel) : this(
            budgetStr = `in`.readString(),
            tableNum = `in`.readString(),
            districtId = `in`.readLong(),
            selectCityName = `in`.readString(),
            categoryId = `in`.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(budgetStr)
        dest.writeString(tableNum)
        dest.writeLong(districtId)
        dest.writeString(selectCityName)
        dest.writeLong(categoryId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FindHotel> = object : Parcelable.Creator<FindHotel> {
            override fun createFromParcel(`in`: Parcel): FindHotel {
                return FindHotel(`in`)
            }

            override fun newArray(size: Int): Array<FindHotel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
