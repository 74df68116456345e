/*
 * Extends the shared comment model with videos, string marks and an optional merchant, and
 * flattens these to a Parcel and back through the nested Creator; writer and reader must keep the
 * same field order and presence flags.
 */
package com.dratenia.hljmerchanthomelibrary.model.dress

import android.os.Parcel
import android.os.Parcelable
import com.dratenia.hljcommonlibrary.base_models.BaseVideo
import com.dratenia.hljcommonlibrary.models.Comment

data class DressComment(val videos: List<BaseVideo>? = listOf(),
                        val marks: List<String>? = listOf(),
                        val merchant_2: StyleMerchant? = null) : Comment() {

    /**
     * It is neither parcelled nor serialized, so a rebuilt comment starts again at 0.
     */
    @Transient
    var currentIndex: Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 1 or 0 tells the reader a null list from an empty one; two videos write 1, 2,
        // then each video.
        if (videos != null) {
            dest.writeInt(1)
            dest.writeInt(videos.size)
            for (photo in videos) {
                dest.writeParcelable(photo, flags)
            }
        } else {
            dest.writeInt(0)
        }
        // The marks sit between the video block and the merchant flag, so they must be read at
        // exactly this point.
        dest.writeStringList(marks)
        if (merchant_2 != null) {
            dest.writeInt(1)
            merchant_2.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<DressComment> {
        override fun createFromParcel(parcel: Parcel): DressComment {
            // Arguments are evaluated left to right, which matches the write order: video flag and
            // list, marks, then merchant flag.
            return DressComment(if (parcel.readInt() != 0) {
                val videoSize = parcel.readInt()
                ArrayList<BaseVideo>(videoSize).apply {
                    for (i in 0 until videoSize) {
                        add(parcel.readParcelable(DressComment::class.java.classLoader))
                    }
                }
            } else {
                null
            }, parcel.createStringArrayList(), if (parcel.readInt() != 0) {
                StyleMerchant.CREATOR.createFromParcel(parcel)
            } else {
                null
            })
        }

        override fun newArray(size: Int): Array<DressComment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
