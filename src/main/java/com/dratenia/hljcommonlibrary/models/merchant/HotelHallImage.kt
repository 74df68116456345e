/*
 * Carries a titled list of BaseImage items through Android parcels. writeToParcel writes a
 * presence flag, then the image count and each image, then the title. CREATOR reads the same
 * values back in that order, so both sides must change together.
 */
package com.dratenia.hljcommonlibrary.models.merchant

import android.os.Parcel
import android.os.Parcelable

import com.dratenia.hljcommonlibrary.base_models.BaseImage

import java.util.ArrayList

/**
 * 酒店宴会厅
 */

data class HotelHallImage(val images: List<BaseImage>?,
                          val title: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null list and 1 a present one, so an empty list is read back as
        // empty, not null.
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            for (image in images) {
                dest.writeParcelable(image, flags)
            }
        }
        dest.writeString(title)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotelHallImage> = object : Parcelable.Creator<HotelHallImage> {
            override fun createFromParcel(`in`: Parcel): HotelHallImage {
                var images: MutableList<BaseImage>? = null
                if (`in`.readInt() != 0) {
                    var size = `in`.readInt()
                    images = ArrayList()
                    // Counts down from the written size, so a count of 3 reads three images before
                    // the title is read.
                    while (size-- != 0) {
                        images.add(`in`.readParcelable<BaseImage>(HotelHallImage::class.java.classLoader)!!)
                    }
                }
                val title = `in`.readString()
                return HotelHallImage(images, title)
            }

            override fun newArray(size: Int): Array<HotelHallImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
