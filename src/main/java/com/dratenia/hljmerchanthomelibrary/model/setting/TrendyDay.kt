/*
 * Describes a trendy-day display setting made of two flags and three optional strings, and carries
 * it through a Parcel. The two Booleans are written as ints (1 or 0), followed by the three
 * strings. createFromParcel reads them back in that same order.
 */
package com.dratenia.hljmerchanthomelibrary.model.setting

import android.os.Parcel
import android.os.Parcelable

/**
 * @desc 时尚日
 */
data class TrendyDay(
    val barDisplay: Boolean = false,
    val onGoing: Boolean = false,
    val tabIcon: String?,
    val icon: String?,
    val defaultTab: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrendyDay> = object : Parcelable.Creator<TrendyDay> {
            override fun createFromParcel(parcel: Parcel): TrendyDay {
                return TrendyDay(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TrendyDay?> {
                return arrayOfNulls(size)
            }
        }

        const val WORK = "work"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (barDisplay) 1 else 0)
        parcel.writeInt(if (onGoing) 1 else 0)
        parcel.writeString(tabIcon)
        parcel.writeString(icon)
        parcel.writeString(defaultTab)
    }

    /**
     * True only when both flags are set; for example, barDisplay true with onGoing false gives
     * false.
     */
    fun isShowTrendy(): Boolean {
        return barDisplay && onGoing
    }
}
