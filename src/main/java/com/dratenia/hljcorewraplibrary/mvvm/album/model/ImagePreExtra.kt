/*
 * Carries selection limits and already-chosen items as a hand-written Parcelable. writeToParcel
 * writes isNum as 0 or 1, then maxSize, maxVideoSize, the item count and each item, and Creator
 * reads them back in that order, so both must change together.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.model

import android.os.Parcel
import android.os.Parcelable

/**
 * By default 9 items and 1 video are allowed, and selectUrl has no default.
 */
data class ImagePreExtra(
    val isNum: Boolean = false,
    val maxSize: Int = 9,
    val maxVideoSize: Int = 1,
    val selectUrl: List<ImagePreInfo>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(if (isNum) 1 else 0)
            writeInt(maxSize)
            writeInt(maxVideoSize)
            writeInt(selectUrl.size)
            selectUrl.forEach {
                // Items are written inline with no per-item marker, so reading back relies on
                // ImagePreInfo.CREATOR consuming exactly these bytes.
                it.writeToParcel(parcel, 0)
            }
        }
    }

    class Creator : Parcelable.Creator<ImagePreExtra> {
        override fun createFromParcel(source: Parcel): ImagePreExtra {
            val isNum = source.readInt() != 0
            val maxSize = source.readInt()
            val maxVideoSize = source.readInt()
            val selectUrlSize = source.readInt()
            val selectUrl = ArrayList<ImagePreInfo>(selectUrlSize)
            var loop = selectUrlSize
            // Reads exactly the stored count, and a count of 0 gives an empty list.
            while (loop != 0) {
                selectUrl.add(ImagePreInfo.CREATOR.createFromParcel(source))
                loop--
            }
            return ImagePreExtra(isNum, maxSize, maxVideoSize, selectUrl)
        }

        override fun newArray(size: Int): Array<ImagePreExtra?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, where the Parcelable mechanism looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImagePreExtra> = Creator()
    }
}
